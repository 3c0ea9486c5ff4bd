package mn.android.test;

public final class R {
    public static final class anim {
        public static final int custom_anim=0x7f040000;
        public static final int fade_in=0x7f040001;
        public static final int fade_in2=0x7f040002;
        public static final int slide_in_right=0x7f040003;
        public static final int slide_in_right2=0x7f040004;
        public static final int slide_out_left=0x7f040005;
        public static final int slide_out_left2=0x7f040006;
        public static final int splash_anim=0x7f040007;
    }
    public static final class array {
        public static final int angilal=0x7f0a0000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int answer_color=0x7f070002;
        public static final int false_answer_color=0x7f070004;
        public static final int logo_color=0x7f070009;
        public static final int number=0x7f070007;
        public static final int question_color=0x7f070001;
        public static final int title_color=0x7f070008;
        public static final int topic_color=0x7f070000;
        public static final int topics_color=0x7f070005;
        public static final int true_answer_color=0x7f070003;
        public static final int wrong=0x7f070006;
    }
    public static final class dimen {
        public static final int answer_size=0x7f080003;
        public static final int header_size=0x7f080001;
        public static final int question_size=0x7f080002;
        public static final int topic_size=0x7f080000;
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int about1=0x7f020001;
        public static final int angry=0x7f020002;
        public static final int angry1=0x7f020003;
        public static final int anhaar=0x7f020004;
        public static final int asuult=0x7f020005;
        public static final int bosoo=0x7f020006;
        public static final int buruu=0x7f020007;
        public static final int daraalal=0x7f020008;
        public static final int das=0x7f020009;
        public static final int das1=0x7f02000a;
        public static final int divider=0x7f02000b;
        public static final int divider3=0x7f02000c;
        public static final int durem=0x7f02000d;
        public static final int durem1=0x7f02000e;
        public static final int duremicon=0x7f02000f;
        public static final int exit=0x7f020010;
        public static final int exit1=0x7f020011;
        public static final int fall=0x7f020012;
        public static final int hevtee=0x7f020013;
        public static final int horig=0x7f020014;
        public static final int ic_launcher=0x7f020015;
        public static final int icon1=0x7f020016;
        public static final int medee=0x7f020017;
        public static final int nemelt=0x7f020018;
        public static final int ok=0x7f020019;
        public static final int question1=0x7f02001a;
        public static final int richtextdoc=0x7f02001b;
        public static final int screen=0x7f02001c;
        public static final int smile=0x7f02001d;
        public static final int temdeg=0x7f02001e;
        public static final int test=0x7f02001f;
        public static final int test1=0x7f020020;
        public static final int zaah=0x7f020021;
        public static final int zuv=0x7f020022;
    }
    public static final class id {
        public static final int ButtonPopup=0x7f0c002d;
        public static final int LinearLayout01=0x7f0c003c;
        public static final int LinearLayout02=0x7f0c003f;
        public static final int LinearLayout1=0x7f0c002c;
        public static final int ListView_Menu=0x7f0c0007;
        public static final int RelativeLayout01=0x7f0c0004;
        public static final int RelativeLayout022=0x7f0c0006;
        public static final int TextView_About=0x7f0c0001;
        public static final int ViewFlipper01=0x7f0c0041;
        public static final int btnReadMore=0x7f0c0039;
        public static final int button1=0x7f0c0002;
        public static final int buttonFinish=0x7f0c0016;
        public static final int buttonNext=0x7f0c0015;
        public static final int buttonPlayTest=0x7f0c002b;
        public static final int exit=0x7f0c000c;
        public static final int fooderLayout=0x7f0c0014;
        public static final int horizontalScrollViewHeader=0x7f0c000e;
        public static final int ico_durem=0x7f0c0021;
        public static final int ico_leaner=0x7f0c001d;
        public static final int ico_temdeg=0x7f0c0023;
        public static final int image11=0x7f0c0043;
        public static final int imageIsCan=0x7f0c003a;
        public static final int infotext=0x7f0c003b;
        public static final int layout1=0x7f0c001b;
        public static final int linearAnswerContainer=0x7f0c0018;
        public static final int linearContainerQues=0x7f0c0026;
        public static final int linearFooder=0x7f0c001a;
        public static final int linearHeader=0x7f0c000f;
        public static final int linearLayout111=0x7f0c001c;
        public static final int linearLayoutChooseContainer=0x7f0c0044;
        public static final int linearLayoutContainerExam=0x7f0c0011;
        public static final int linearParent=0x7f0c0027;
        public static final int lparent=0x7f0c0000;
        public static final int menu_header_table=0x7f0c0005;
        public static final int menu_icon=0x7f0c0024;
        public static final int menu_leaner_top=0x7f0c0003;
        public static final int menu_name=0x7f0c0025;
        public static final int option1=0x7f0c0045;
        public static final int option2=0x7f0c0046;
        public static final int page_number=0x7f0c003e;
        public static final int parentLayout=0x7f0c000d;
        public static final int practice=0x7f0c000a;
        public static final int relativeLayout1=0x7f0c002f;
        public static final int relativeLayout2=0x7f0c0032;
        public static final int relativeLayout3=0x7f0c0035;
        public static final int relativeLayout4=0x7f0c0038;
        public static final int row_durem=0x7f0c0020;
        public static final int row_temdeg=0x7f0c0022;
        public static final int rulesParent=0x7f0c0042;
        public static final int scrollView1=0x7f0c0017;
        public static final int scrollViewExam=0x7f0c0010;
        public static final int scroll_flipper=0x7f0c0040;
        public static final int seekBarMinute=0x7f0c0029;
        public static final int table1=0x7f0c0008;
        public static final int table11=0x7f0c001e;
        public static final int table22=0x7f0c001f;
        public static final int testdriver=0x7f0c0009;
        public static final int textView1=0x7f0c0028;
        public static final int textView4=0x7f0c0033;
        public static final int textView6=0x7f0c0036;
        public static final int textViewMin=0x7f0c002a;
        public static final int textViewTimer=0x7f0c0013;
        public static final int textViewTitle=0x7f0c002e;
        public static final int textViewTotalScore=0x7f0c0019;
        public static final int theory=0x7f0c000b;
        public static final int topic_header=0x7f0c003d;
        public static final int tv1=0x7f0c0030;
        public static final int tvAnsweredQues=0x7f0c0034;
        public static final int tvTitle=0x7f0c0012;
        public static final int tvTotalQues=0x7f0c0031;
        public static final int tvTrueAnswer=0x7f0c0037;
    }
    public static final class layout {
        public static final int aboutus=0x7f030000;
        public static final int angilal=0x7f030001;
        public static final int choose=0x7f030002;
        public static final int examtest=0x7f030003;
        public static final int finish=0x7f030004;
        public static final int flipper=0x7f030005;
        public static final int iconmenu=0x7f030006;
        public static final int list_menu=0x7f030007;
        public static final int list_menu_item=0x7f030008;
        public static final int main=0x7f030009;
        public static final int menu_item=0x7f03000a;
        public static final int playtest=0x7f03000b;
        public static final int popup=0x7f03000c;
        public static final int result=0x7f03000d;
        public static final int roadmark=0x7f03000e;
        public static final int rules=0x7f03000f;
        public static final int splash=0x7f030010;
        public static final int start=0x7f030011;
    }
    public static final class menu {
        public static final int iconmenu=0x7f0b0000;
    }
    public static final class raw {
        public static final int carstart=0x7f060000;
        public static final int secund=0x7f060001;
    }
    public static final class string {
        public static final int app_name=0x7f090000;
        public static final int list_menu1=0x7f090001;
        public static final int list_menu2=0x7f090002;
    }
    public static final class xml {
        public static final int allanswerback=0x7f050000;
        public static final int answeredback=0x7f050001;
        public static final int back=0x7f050002;
        public static final int back1=0x7f050003;
        public static final int back11=0x7f050004;
        public static final int back2=0x7f050005;
        public static final int back3=0x7f050006;
        public static final int back4=0x7f050007;
        public static final int back5=0x7f050008;
        public static final int btnback=0x7f050009;
        public static final int btnfront=0x7f05000a;
        public static final int btnselector=0x7f05000b;
        public static final int button=0x7f05000c;
        public static final int headerback=0x7f05000d;
        public static final int headerback1=0x7f05000e;
        public static final int ic_menuback=0x7f05000f;
        public static final int ic_menuback1=0x7f050010;
        public static final int popupselector=0x7f050011;
        public static final int questionback=0x7f050012;
        public static final int questionback1=0x7f050013;
        public static final int resultbuttonback=0x7f050014;
        public static final int scrollback=0x7f050015;
        public static final int selector=0x7f050016;
        public static final int selector1=0x7f050017;
        public static final int shadow=0x7f050018;
        public static final int tailbar=0x7f050019;
        public static final int timeback=0x7f05001a;
        public static final int trueanswerback=0x7f05001b;
    }
}

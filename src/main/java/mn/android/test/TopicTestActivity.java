/*
 * Runs a multiple-choice quiz for one topic. onCreate reads the topic id from the intent extras,
 * loads that topic's question ids through DBHandler, builds a numbered header strip and draws the
 * first question. Every move (header tap, Prev, Next, Finish) first calls checkAnswer, which
 * stores the selection for the question at idx in answers and adjusts totalScore, and only then
 * draws the new question and highlights its number. The radio group id 999 links drawTest and
 * checkAnswer, and answers, tests and the header children all share one zero-based index.
 */
package mn.android.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class TopicTestActivity extends Activity{
	int x_header;
	/**
	 * Chosen option index for each question, with -1 meaning no answer; parallel to tests.
	 */
	private int[] answers;
	private DBHandler db;
	private LinearLayout linearTestContainer;
	private TextView tvTitle;
	private HorizontalScrollView horzScroll;
	/**
	 * Question ids in display order; position i matches answers[i] and header child i.
	 */
	private int[] tests;
	private RadioGroup rGroup;
	private ScrollView scrlContainer;
	/**
	 * idx is the question on screen; totalScore counts the current selections whose tag is "1" and
	 * is kept up to date by checkAnswer.
	 */
	private int idx = 0, totalQues, totalScore = 0;
	private Context con;
	private String topic;
	private String IMAGE_PATH = "images/";
	private Animation fade1;
	int x_scroll = 10; 
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Цонхны горимыг тохируулах
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    	
        // requestWindowFeature has to be called before setContentView, so the window setup stays
        // above this line.
        setContentView(R.layout.main);
        
        //Контекстыг дуудаж авах
        con = this;
        
        //Анимацыг дуудаж авах
	    fade1 = AnimationUtils.loadAnimation(this, R.anim.fade_in);
	    
	    //LinearLayout-д scrollView үүсгэх, хэрэглэгчид харагдсан хэсгийг гүйлгэх үүрэгтэй
		LinearLayout parent = (LinearLayout)findViewById(R.id.linearContainerQues);
		// The scroll view is built in code and inserted at position 1 of the layout container, so
		// it sits after that container's first child.
		scrlContainer = new ScrollView(con);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		//10px margin өгнө
		lp.setMargins(10,10,10,10);
		scrlContainer.setLayoutParams(lp);
		
		//Scroll-д нэмэгдэх Layout-ыг үүсгэх
		linearTestContainer = new LinearLayout(con);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp1.setMargins(5, 0, 5, 0);
		linearTestContainer.setLayoutParams(lp1);
		linearTestContainer.setOrientation(LinearLayout.VERTICAL);
		
		//Үндсэн Layout-д нэмэх
		scrlContainer.addView(linearTestContainer);
		parent.addView(scrlContainer, 1);
        
		
		//Гарчиг нэмэх
        tvTitle = (TextView)findViewById(R.id.tvTitle);
        tvTitle.setShadowLayer(2f, 2f, 2f, Color.rgb(255,72,0));     
        
        //Параметрээс тест асуултын сэдвийг шүүж аваад өнгөрүүлэх
        Bundle bun = getIntent().getExtras();
		if(bun != null){
			// getInt returns 0 when the key is absent.
			int id = bun.getInt("id");
			db = new DBHandler(this);
			
			//Сэдэвт харгалзаж байгаа асуултын тоог авна.
			totalQues = db.getQuestionCountByTopic_ID(id);
			tests = new int[totalQues];
			answers = new int[totalQues];
			
			// Every question starts as unanswered so drawTest preselects nothing.
			for(int i=0;i<totalQues;i++){
				answers[i] = -1;
			}
			tvTitle.setText(db.getTopicByID(id));
			topic = db.getTopicByID(id);
			
			//Гарчгийн хэмжээг тохируулах /dimen.xml дотрса гарчгийн size тохируулна./
			tvTitle.setTextSize(Integer.parseInt(getString(R.dimen.topic_size).substring(0,2)));
			
			// Must run after totalQues is set, because initHeader creates one number per question.
			initTopics(id);
		}
		// Without extras, or for a topic with no questions, there is nothing to show, so the screen closes.
		if(totalQues == 0){
			finish();
			return;
		}
		// Drawing question 0 also creates the RadioGroup with id 999 that every later checkAnswer
		// call looks up.
		drawTest(0);
    }
    
    /*
     	INPUT:Тэст хэсгийн ID
     	OUTPUT:Хэсэгт харгалзаж buй тестийн IDуудыг массив болгон авна.
    */
    public void initTopics(int i){
    	// Replaces the array allocated in onCreate; the log loop assumes it holds at least
    	// totalQues ids.
    	tests = db.getQuestionsIDsByTopic_ID(i);
    	initHeader();
    	for(int j=0;j<totalQues;j++){
    		System.out.println("-----------------ques ids "+tests[j]+" j="+j);
    	}
    }
    
    /*
    	INPUT:TestIDуудтай массив
    	OUTPUT:Дугаарууд дээр товшоход тухайн асуулт руу үсрэх
    */
    public void initHeader(){
    	LinearLayout header = (LinearLayout)findViewById(R.id.linearHeader);
    	horzScroll = (HorizontalScrollView)findViewById(R.id.horizontalScrollViewHeader);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// One handler serves every number, which tells them apart by their tags.
		TestChooseHandler click = new TestChooseHandler();
		lp1.setMargins(0,0,0,0);
		boolean color = true;
		
		//Дугаарыг таруулах /dimen дотроос header_size тохируулна/
		int size = Integer.parseInt(getString(R.dimen.header_size).substring(0,2));
	
		// Labels run from 1, but each tag holds the zero-based index. Only the first number gets
		// the orange highlight because question 0 is shown first.
		for(int i=1;i<=totalQues;i++){
			TextView t = new TextView(con);
			t.setTextSize(size);
			if(color){
				t.setTextColor(Color.rgb(232,86,6));
				t.setTypeface(Typeface.DEFAULT_BOLD);
				t.setShadowLayer(2f, 2f, 2f, Color.WHITE);
				color=false;
			}else{
				t.setTextColor(Color.WHITE);
				t.setTypeface(Typeface.DEFAULT_BOLD);
				t.setShadowLayer(2f, 2f, 2f, Color.rgb(232,86,6));
			}
			t.setLayoutParams(lp1);
			t.setOnClickListener(click);
			t.setText(Integer.toString(i));
			t.setTag(Integer.toString(i-1));
			t.setBackgroundDrawable(getResources().getDrawable(R.xml.headerback));
			t.setPadding(25, 5, 25, 5);
			header.addView(t);
		}
    }
    
    //Дугаарыг товшигон классс
    class TestChooseHandler implements View.OnClickListener{
    	/**
    	 * The answer is recorded before idx changes, because checkAnswer writes to answers[idx].
    	 * Next is re-enabled unless the tapped number is the last one, where drawTest disables it.
    	 */
    	@Override
    	public void onClick(View v) {
			checkAnswer();
			int id = Integer.parseInt(v.getTag().toString());
			if(id != totalQues-1){
				Button b = (Button)findViewById(R.id.buttonNext);
				b.setEnabled(true);
				b.setTextColor(Color.WHITE);
			}
			drawTest(id);
			idx = id;
			changeColor(id);
		}
    }
    
    /*
     	INPUT:id
     	OUTPUT:Дугаарын фонтыг өөрчлөнө/ id нь товшсон дугаар/
    */
    public void changeColor(int i){
    	// Resets every number to white, highlights number i and scrolls the strip to it. For
    	// example, with three preceding numbers 60 px wide each, width is 180 and the strip
    	// scrolls to x = 50.
    	LinearLayout header = (LinearLayout)this.findViewById(R.id.linearHeader);
    	for(int j=0;j<header.getChildCount();j++){
    		TextView t = (TextView)header.getChildAt(j);
        	t.setTextColor(Color.WHITE);
			t.setTypeface(Typeface.DEFAULT_BOLD);
    		t.setShadowLayer(2f, 2f, 2f, Color.rgb(232,86,6));
    	}
    	TextView tv = (TextView)header.getChildAt(i);
    	tv.setTextColor(Color.rgb(232,86,6));
		tv.setTypeface(Typeface.DEFAULT_BOLD);
		tv.setShadowLayer(2f, 2f, 2f, Color.WHITE);
		
		int width = 0;
		for(int j=0;j<i;j++) {
			width += header.getChildAt(j).getWidth();
		}
		//-130piksel нь ескрийн дэлгэцэнд шууд харагтаж байхаар хийснийх
		horzScroll.scrollTo(width-130, 0);
    }
    
    /*
     	INPUT:Өмнөх товч дээр товшоно
     	OUTOUT:Өмнөх асуулт руу буцна
    */
    public void onPrevBtn(View v){
    	// Going back means the last question is no longer shown, so Next is enabled again before
    	// the move.
    	Button b = (Button)findViewById(R.id.buttonNext);
		b.setEnabled(true);
		b.setTextColor(Color.WHITE);
		checkAnswer();
    	// On the first question the answer is still saved, but nothing moves.
    	if(idx-1 >= 0){
	    	drawTest(idx-1);
	    	changeColor(idx-1);
	    	idx--;
    	}
    }
    
    /*
     	INPUT:Дараагийн хуудас руу очих
     	OUTOUT:Дараагийн асуултыг харуулна
    */
    public void onNextBtn(View v){
    	// On the last question the answer is saved and the view stays where it is.
    	checkAnswer();
    	if(idx+1 < totalQues){
	    	drawTest(idx+1);
	    	changeColor(idx+1);
	    	idx++;
    	}
    }
    
    /*
     	INPUT:ДУУСЛАА дээр товшоно
     	OUTOUT:Тестийн дүнг ResultActivity-д харуулна
    */
    public void onFinishBtn(View v){
    	checkAnswer();
    	int aQues = 0;
    	// Collects only the answered questions. For example, answers {2,-1,0} with tests
    	// {11,12,13} give answered {2,0} and questions {11,13}.
    	for(int i=0;i<totalQues;i++){
    		if(answers[i] != -1)aQues++;
    	}
    	int j=0;
    	int answered[] = new int[aQues];
    	int questions[] = new int[aQues];
    	for(int i=0;i<totalQues;i++){
    		if(answers[i] != -1){
    			answered[j] = answers[i];
    			questions[j] = tests[i];
    			j++;
    		}
    	}
    	if(j>0){
    		Bundle bun = new Bundle();
        	bun.putInt("totalScore", totalScore);	//Изэлж чадсан оноо
        	bun.putInt("totalQues", totalQues);		//Нийт асуултын тоо
        	bun.putIntArray("answered", answered);	//Бодож байсан хариулт
        	bun.putIntArray("questions", questions);//Бодж байсан хариултад харгалзах асуултууд ID
        	bun.putString("topic", topic);			//Сэдэв
        	bun.putString("isCan", "test");
        	if(answered.length < 1) bun.putString("answerNo", "0");	//Аль нэг асуултад хариулт өгөөгүй бол
			else bun.putString("answerNo", "1");
			// The percentage is taken over the answered questions, not all questions, and integer
			// division truncates it: 2 correct out of 3 answered gives 66.
			int p = (totalScore*100)/answered.length;
			Log.e("PROCENT", p+"____");
        	bun.putInt("procent", p);				//Хувь
        	Intent myIntent = new Intent(getApplicationContext(), ResultActivity.class);
        	myIntent.putExtras(bun);
        	finish();
        	startActivityForResult(myIntent, 0);
    	}else{
    		// Finish is refused when nothing has been answered.
    		Toast.makeText(con, "Та асуултанд хариулаагүй байна", Toast.LENGTH_SHORT).show();
    	}
    }
    
    /*
     	INPUT:
     	OUTOUT:Өгсөн хариултын дагуу тухайн массив index дээр анхаарыг өөрчилнө
    */
    public void checkAnswer(){
    	// Finds the group that the most recent drawTest created.
    	rGroup = (RadioGroup)findViewById(999);
		
    	//Хэрэв аль нэг хариулт сонгосон бол
		if(rGroup.getCheckedRadioButtonId() != -1){
	    	int a = rGroup.getCheckedRadioButtonId();
	    	RadioButton r = (RadioButton)findViewById(a);
	    	// A first answer only adds its point. Changing an answer removes the point of the old
	    	// choice, found at child answers[idx]*2, and then adds the point of the new one. For
	    	// example, switching from a "1" option to a "0" option lowers totalScore by one.
	    	if(answers[idx] == -1){
	    		if(r.getTag().equals("1"))totalScore++;
	    	}else{
	    		RadioButton before = (RadioButton)rGroup.getChildAt(answers[idx]*2);
	    		if(before.getTag().equals("1"))totalScore--;
	    		if(r.getTag().equals("1"))totalScore++;
	    	}
	    	// Children alternate between a button and a separator line, so child index 4 becomes
	    	// option 2.
	    	answers[idx] = rGroup.indexOfChild(r)/2;
    	}else{
    		//Ямар ч хариулт сонгоогүй гэсэн үг
    		answers[idx] = -1;
    	}
    }
    
    
    /*
     	INPUT:Асуултыг зурна
     	OUTOUT:id-нь анхаар
    */
    private void drawTest(int id){
    	// Next is disabled only here; callers that leave the last question turn it back on
    	// themselves.
    	if(id+1 == totalQues){
			Button b = (Button)findViewById(R.id.buttonNext);
			b.setTextColor(Color.GRAY);
			b.setEnabled(false);
    	}
    	
    	Button b = (Button)findViewById(R.id.button1);
    	if(id == 0){
    		b.setTextColor(Color.GRAY);
    		b.setEnabled(false);
    	}else{
    		b.setTextColor(Color.WHITE);
    		b.setEnabled(true);
    	}
    	// Clearing the old question first keeps just one view with id 999 on screen for
    	// checkAnswer to find.
    	linearTestContainer.removeAllViews();
    	Question q = db.getQuestionByID(tests[id]);
    	ArrayList<Answer> list = db.getAnswerByQuestionID(tests[id]);
    	
    	LinearLayout div1 = new LinearLayout(con);
    	div1.setOrientation(LinearLayout.VERTICAL);
    	div1.setBackgroundDrawable(getResources().getDrawable(R.xml.questionback));
    	div1.setPadding(20, 30, 20, 15);
		// An image is added only when the stored name is longer than one character.
		if(q.getImage().length() > 1) {
			ImageView image = drawImage(q.getImage());
			image.startAnimation(fade1);
			div1.addView(image);
		}
    	TextView ques = new TextView(con);
    	ques.setText(q.getQuestion());
    	ques.setTextColor(Color.parseColor(con.getString(R.color.question_color)));
    	ques.setTextSize(Integer.parseInt(getString(R.dimen.question_size).substring(0,2)));
    	ques.startAnimation(fade1);
    	div1.addView(ques);
    	
    	RadioGroup rgroup = new RadioGroup(con);
    	rgroup.startAnimation(fade1);
    	rgroup.setId(999);
    	
    	ViewGroup.LayoutParams line_lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 2);
		// Each option adds a button and then a 2 px separator, so option k is child 2k;
		// checkAnswer and the restore step below rely on this.
		for(Answer a:list){
			RadioButton answer = new RadioButton(con);
			TextView lineText = new TextView(con);
			lineText.setLayoutParams(line_lp);
			lineText.setBackgroundColor(Color.rgb(13,38,83));
			answer.setTextColor(Color.WHITE);
			answer.setTextSize(Integer.parseInt(getString(R.dimen.answer_size).substring(0,2)));
			answer.startAnimation(fade1);
			// The tag is compared with "1" in checkAnswer to decide whether the option scores.
			answer.setTag(a.getIsTrue());
			answer.setText(a.getAnswer());

			rgroup.addView(answer);
			rgroup.addView(lineText);
		}
		
		// Restores an earlier selection when the user comes back to a question.
		if(answers[id] != -1){
			int rid = rgroup.getChildAt(answers[id]*2).getId(); 
			rgroup.check(rid);
		}
		div1.addView(rgroup);
		linearTestContainer.addView(div1);
    }
    
    // Зураг зурах
  	public ImageView drawImage(String imageName){
  		// If the asset cannot be opened, the error is printed, in stays null, and an ImageView is
  		// still returned.
  		InputStream in = null;
  		try {
  			in = getAssets().open(IMAGE_PATH+imageName);
  	    	} catch (IOException e) {
  			e.printStackTrace();
  	    	}
  		ImageView im = new ImageView(this);
  		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
  				ViewGroup.LayoutParams.FILL_PARENT,
  				ViewGroup.LayoutParams.WRAP_CONTENT);
  		im.setLayoutParams(lp);
  		im.setImageDrawable(Drawable.createFromStream(in, null));    		
  		try {
  			if(in != null) in.close();
  		} catch (IOException e) {
  			e.printStackTrace();
  		}
  		return im;
  	}
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When onCreate finished without extras, db was never created, and the catch absorbs the
        // failed close.
        try{
        	db.close();
        }catch (Exception e) {
        	System.out.println("thread destroyed");
		}
    }
	@Override
	protected void onPause() {
		super.onPause();
		
	}
    /**
     * Back uses the default behaviour, so nothing is sent to ResultActivity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}

/*
 * Runs a timed 20-question exam. onCreate picks one question id per slot from the database, builds
 * a numbered header strip and shows the first question, while a Timer runnable counts down on the
 * main thread. Moving with Next, Prev or a header number always calls checkAnswer first.
 * checkAnswer reads the current RadioGroup (id 999) into answers[idx] and adjusts totalScore, and
 * only then does drawTest replace that group with the next question's. Finishing by button or by
 * the time-out popup passes the answered choices, question ids and score to ResultActivity, and
 * the stop flag is shared between the timer and every exit path.
 */
package mn.android.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class ExamTestActivity extends Activity {
	
	int x_header;
	int x_scroll = 10;
    private LinearLayout linearTestContainer;
	private ScrollView scroll;
	private LinearLayout header;
	private RadioGroup rGroup;

	
	private HorizontalScrollView horzScroll;
	private MediaPlayer mp;
	private Context con;

	private PopupWindow pw;
	
	/**
	 * Exam length in minutes, from the "testMin" extra. Without extras it stays 0, so the Timer
	 * starts at min -1 and shows the time-out popup on its first tick.
	 */
	private int MINUTE;
	/**
	 * Question id for each slot. answers below uses the same indexing.
	 */
	private int[] tests;
	/**
	 * Position of the chosen answer in that question's list, or -1 for a slot not answered.
	 */
	private int[] answers;
	/**
	 * Slot on screen, 0 to totalQues-1. checkAnswer writes to this slot, so it must still point at
	 * the old question when checkAnswer runs.
	 */
	private int idx=0;
	private int totalQues = 20;
	/**
	 * Count of slots whose recorded answer is tagged "1". checkAnswer keeps it in step as choices
	 * change, so nothing is recounted at the end.
	 */
	private int totalScore = 0;
	private int WIDTH;
	private int  HEIGHT;
	private DBHandler db;
	private Animation fade1;

	
	private String IMAGE_PATH = "images/";
	private TextView tvTitle;
	
	/**
	 * Read by the Timer before each tick; once true, no further tick is posted.
	 */
	private boolean stop = false;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.examtest);
		
		mp = MediaPlayer.create(this, R.raw.secund);
		
		con=this;
		Bundle bun=getIntent().getExtras();
		if(bun!=null){
			MINUTE = bun.getInt("testMin");
		}
		
		fade1 = AnimationUtils.loadAnimation(this,R.anim.fade_in);
		Display display = getWindowManager().getDefaultDisplay(); 
		
		WIDTH = display.getWidth();
		HEIGHT = display.getHeight();
		db = new DBHandler(this);
		tests=new int[totalQues];
		answers=new int[totalQues];
		
		for(int i=0;i<totalQues;i++){
			answers[i]=-1;
		}
		LinearLayout parent = (LinearLayout)findViewById(R.id.linearLayoutContainerExam);
		
		scroll = new ScrollView(con);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		lp.setMargins(10, 10, 10, 10);
		scroll.setLayoutParams(lp);
		linearTestContainer=new LinearLayout(con);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		lp1.setMargins(5, 0, 5, 0);
		linearTestContainer.setLayoutParams(lp1);
		linearTestContainer.setOrientation(LinearLayout.VERTICAL);
		
		scroll.addView(linearTestContainer);
		// The scroll goes in at position 2 among the views from examtest, so parent must already
		// hold at least two children or addView throws.
		parent.addView(scroll,2);

		tvTitle = (TextView)findViewById(R.id.tvTitle);
		tvTitle.setText("Шалгалт");
		tvTitle.setTextColor(Color.rgb(244,58,8));
		tvTitle.setShadowLayer(2, 2, 2, Color.WHITE);
		// Only the first two characters of the dimension string are parsed, so the resource must
		// begin with a two-digit number or parseInt throws; the same holds for every size read
		// this way below.
		tvTitle.setTextSize(Integer.parseInt(getString(R.dimen.topic_size).substring(0,2)));	

		initTest();
		
		// Timer builds its Handler here in onCreate, so its first tick, posted here, and the ticks it
		// reposts all run on this thread.
		Runnable runnable = new Timer();

		// initTest has already filled tests and built the header, so drawing slot 0 and later
		// changeColor calls have what they need.
		drawTest(0);
		new Handler().post(runnable);
	}

	// Тестийн id авах
	public void initTest(){
		// Slots 17 to 19 each draw their topic from this pool independently, so a topic, and
		// possibly the same question, can appear more than once; 26 also has its own fixed slot.
		int rq[] = {13,16,17,18,19,14,22,23,25,26};
		Random rand = new Random();
		
		// Slots 0 to 16 each take one random question from a fixed topic in this order; the header
		// shows each slot number plus one.
		tests[0] = db.getRandomIdByTopic(1);
		tests[1] = db.getRandomIdByTopic(2);
		tests[2] = db.getRandomIdByTopic(3);
		tests[3] = db.getRandomIdByTopic(4);
		tests[4] = db.getRandomIdByTopic(5);
		tests[5] = db.getRandomIdByTopic(6);
		tests[6] = db.getRandomIdByTopic(7);
		tests[7] = db.getRandomIdByTopic(8);
		tests[8] = db.getRandomIdByTopic(9);
		tests[9] = db.getRandomIdByTopic(10);
		tests[10] = db.getRandomIdByTopic(11);
		tests[11] = db.getRandomIdByTopic(12);
		tests[12] = db.getRandomIdByTopic(21);
		tests[13] = db.getRandomIdByTopic(15);
		tests[14] = db.getRandomIdByTopic(20);
		tests[15] = db.getRandomIdByTopic(24);
		tests[16] = db.getRandomIdByTopic(26);
		tests[17] = db.getRandomIdByTopic(rq[rand.nextInt(rq.length)]);
		tests[18] = db.getRandomIdByTopic(rq[rand.nextInt(rq.length)]);
		tests[19] = db.getRandomIdByTopic(rq[rand.nextInt(rq.length)]);
		// The header is built after the ids, so each of the totalQues numbers has a question
		// behind it.
		initHeader();
	}
	
	public void initHeader(){
		header = (LinearLayout)findViewById(R.id.linearHeader);
		horzScroll = (HorizontalScrollView)findViewById(R.id.horizontalScrollViewHeader);
		
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TestChooseHandler click = new TestChooseHandler();
		lp1.setMargins(0, 0, 0, 0);
		int size = Integer.parseInt(getString(R.dimen.header_size).substring(0,2));
		boolean color = true;
		
		// One number per slot: the text is 1-based while the tag holds the 0-based slot as a
		// string, which TestChooseHandler parses back. Only the first item gets the highlighted
		// style because color is cleared after it, matching slot 0 being shown first.
		for(int i=1;i<=totalQues;i++){
			TextView t = new TextView(con);
			t.setTextSize(size);
			if(color){
				t.setTextColor(Color.rgb(63,115,155));
				t.setTypeface(Typeface.DEFAULT_BOLD);
				t.setShadowLayer(2, 2, 2, Color.WHITE);
				color = false;
			}else{
				t.setTextColor(Color.WHITE);
				t.setTypeface(Typeface.DEFAULT_BOLD);
				t.setShadowLayer(2, 2, 2, Color.rgb(63,115,155));
			}
			t.setLayoutParams(lp1);
			t.setOnClickListener(click);
			t.setText(Integer.toString(i));
			t.setTag(Integer.toString(i-1));
			t.setBackgroundDrawable(getResources().getDrawable(R.xml.headerback1));
			t.setPadding(25, 5, 25, 5);
			header.addView(t);
		}
		x_header = header.getWidth();
	}

	// Тэмдэглэгээ хийх
	public void changeColor(int id){
		// Every number is restyled as unselected, then only id is highlighted, so exactly one
		// stays highlighted.
		LinearLayout header = (LinearLayout) ExamTestActivity.this.findViewById(R.id.linearHeader);
		int i;
		for(i=0;i<header.getChildCount();i++){
			TextView t = (TextView)header.getChildAt(i);
			t.setTextColor(Color.WHITE);
			t.setTypeface(Typeface.DEFAULT_BOLD);
			t.setShadowLayer(2, 2, 2, Color.rgb(63,115,155));
		}		
		TextView tv = (TextView)header.getChildAt(id);
		tv.setTextColor(Color.rgb(63,115,155));
		tv.setTypeface(Typeface.DEFAULT_BOLD);
		tv.setShadowLayer(2, 2, 2, Color.WHITE);
		// The summed widths of the numbers before id give its left edge, and scrolling 130 px less
		// keeps it off the edge. For example, five 60 px numbers before id 5 sum to 300, so the
		// strip scrolls to 170.
		int width=0;
		for(i=0;i<id;i++){
			width+=header.getChildAt(i).getWidth();
		}
		horzScroll.scrollTo(width-130,0);
	}
	
	// Дараачийн асуултад шилжих
	public void onNextBtn(View v){
		// Recording must come before drawTest, which removes the RadioGroup holding the choice.
		// idx advances only after drawing and highlighting, which take the new index directly.
		checkAnswer();
		if(idx +1<totalQues){
			drawTest(idx+1);
			changeColor(idx+1);
			idx++;
		}
	}

	/**
	 * Handler for the time-out popup: it records the current choice, sends the results on, then
	 * dismisses the popup.
	 */
	public void onPopup(View v){
		checkAnswer();
		testFinish();
		pw.dismiss();
	}
	
	public void Popup() {

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		View layout = inflater.inflate(R.layout.popup, (ViewGroup)findViewById(R.id.LinearLayout1));
		// The popup is focusable and sized to the whole display, so it covers the exam until
		// onPopup runs.
		pw = new PopupWindow(layout, WIDTH, HEIGHT, true);
		pw.showAtLocation(layout, Gravity.CENTER, 200, 300);		

	}
	
	// Дуусгах
	public void onFinishBtn(View v){		
		checkAnswer();
		// Setting stop keeps the timer from raising the popup after the results screen starts.
		stop = true;
		testFinish();
		
	}
	public void testFinish(){
		int i;
		int aQues = 0;
		// The first pass counts answered slots to size the arrays, and the second copies them in
		// slot order. For example, answers {2,-1,0,-1,…} gives answered {2,0} and questions
		// {tests[0],tests[2]}.
		for(i=0;i<totalQues;i++){
			if(answers[i]!=-1)
				aQues++;
		}
		
		int j=0;
		int[] answered = new int[aQues];
		int[] questions = new int[aQues];
		
		for(i=0;i<totalQues;i++){
			if(answers[i]!=-1){
				answered[j] = answers[i];
				questions[j] = tests[i];
				j++;
			}
		}
		
		Bundle bun = new Bundle();
		bun.putInt("totalScore", totalScore);
		bun.putInt("totalQues", totalQues);
		bun.putIntArray("answered", answered);
		bun.putIntArray("questions", questions);
		bun.putString("topic", "Шалгалт");
		// The score is out of totalQues (20), with integer division: 18 correct gives 90, and 7 gives 35.
		int p = (totalScore*100)/totalQues;
		Log.e("PROCENT",p+"____");
		bun.putInt("procent", p);
		// answerNo is "0" only when no question was answered.
		if(answered.length<1)
			bun.putString("answerNo", "0");
		else
			bun.putString("answerNo", "1");
		
		// The pass mark is 18 of 20 correct.
		if(totalScore>17)
			bun.putString("isCan", "yes");
		else
			bun.putString("isCan", "no");
		Intent myIntent = new Intent(getApplicationContext(), ResultActivity.class );
		myIntent.putExtras(bun);
		// The exam screen is finished before ResultActivity starts, so Back does not return to it.
		this.finish();
		startActivityForResult( myIntent, 0 );			
	}
	
	// Сонгосон хариулт зөв эсэхийг шалгах
	public void checkAnswer(){
		RadioButton r;
		int checkedId;
		// drawTest gives id 999 to the group it builds, so this finds the group of the question on
		// screen.
		rGroup = (RadioGroup)findViewById(999);
		if(rGroup.getCheckedRadioButtonId()!=-1){
			checkedId = rGroup.getCheckedRadioButtonId();
			r = (RadioButton)findViewById(checkedId);
			// A first answer can only add a point. A changed answer first removes the point of the
			// old choice, found at child answers[idx]*2 because each radio button is followed by a
			// divider line.
			if(answers[idx]==-1){
				if(r.getTag().equals("1") )
					totalScore = totalScore+1;
			}else{
				RadioButton before = (RadioButton)rGroup.getChildAt(answers[idx]*2);
				if(before.getTag().equals("1") )
					totalScore = totalScore-1;
				if(r.getTag().equals("1") )
					totalScore = totalScore+1;
			}
			// Stores the choice's position: the third answer is child 4, so 2 is kept.
			answers[idx] = rGroup.indexOfChild(r)/2;
		}else{
			// An unchecked group clears the record without touching totalScore.
			answers[idx]=-1;
		}
	}
	
	// Өмнөх асуулт руу шилжих
	public void onPrevBtn(View v){
		// Any move back leaves the last slot, where drawTest disabled Next, so Next is re-enabled
		// first.
		Button b = (Button)findViewById(R.id.buttonNext);
    	b.setEnabled(true);
    	b.setTextColor(Color.WHITE);
	    checkAnswer();
		if(idx -1>=0){
			drawTest(idx-1);
			changeColor(idx-1);
			idx--;
		}
	}
	
	// Дэлгэцэнд асуултыг гаргаж ирэх
	private void drawTest(int id) {

		// Next is greyed and disabled on the last slot. drawTest never re-enables it; onPrevBtn
		// and TestChooseHandler do.
		if(id+1==totalQues){
			Button b = (Button)findViewById(R.id.buttonNext);
		  	b.setTextColor(Color.GRAY);
		  	b.setEnabled(false);
		}
		// button1 is disabled on slot 0 and enabled on every other slot.
		Button b = (Button)findViewById(R.id.button1);

		
		if(id==0){
		  	b.setTextColor(Color.GRAY);
			b.setEnabled(false);
		}else{
			b.setTextColor(Color.WHITE);
			b.setEnabled(true);	
		}

		linearTestContainer.removeAllViews();
				
		Question q = db.getQuestionByID(tests[id]);
		ArrayList<Answer> list = db.getAnswerByQuestionID(tests[id]);
		LinearLayout div1 = new LinearLayout(con);
		
		div1.setOrientation(LinearLayout.VERTICAL);
		div1.setBackgroundDrawable(getResources().getDrawable(R.xml.questionback1));
		div1.setPadding(20,30,20,15);

		
		// An image name of one character or less counts as no picture.
		if(q.getImage().length()>1){
			ImageView image = drawImage(q.getImage());
			image.startAnimation(fade1);
			div1.addView(image);		}
		
		
		TextView ques = new TextView(con);
		ques.setText(q.getQuestion());
		ques.setTextColor(Color.rgb(2,45,78));
		ques.setTextSize(Integer.parseInt(getString(R.dimen.question_size).substring(0,2))); 			
		ques.startAnimation(fade1);
		div1.addView(ques);
		
		RadioGroup rgroup = new RadioGroup(con);
		rgroup.startAnimation(fade1);
		// checkAnswer finds the group by this id, and only one such group exists at a time because
		// the container was cleared above.
		rgroup.setId(999);

		TextView lineText;
		RadioButton answer;
		ViewGroup.LayoutParams line_lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 2);
		// Each answer is followed by a 2 px divider, so answer k is child 2k of the group, which
		// checkAnswer and the restore below rely on. The tag holds the answer's correctness flag,
		// compared with "1" when scoring.
		for(Answer a : list){
			answer = new RadioButton(con);
			lineText = new TextView(con);
			lineText.setLayoutParams(line_lp);
			lineText.setBackgroundColor(Color.rgb(13,38,83));
			answer.setTextColor(Color.parseColor(con.getString(R.color.answer_color)));
			answer.setTextSize(Integer.parseInt(getString(R.dimen.answer_size).substring(0,2))); 
			answer.startAnimation(fade1);
			answer.setTag(a.getIsTrue());
			answer.setText(a.getAnswer());
			rgroup.addView(answer);
			rgroup.addView(lineText);
		}
		
		// A revisited slot shows its stored choice again. RadioGroup gives each added radio button
		// an id when it has none, which is what check needs. Checking here does not run
		// checkAnswer, so nothing is scored twice.
		if(answers[id]!=-1){
			int rid = rgroup.getChildAt(answers[id]*2).getId();
			rgroup.check(rid);
		}
		
		div1.addView(rgroup);
		linearTestContainer.addView(div1);
	}
	
	/**
	 * Opens imageName under images/ in the assets, decodes it into a full-width ImageView, then
	 * closes the stream, which the drawable no longer needs.
	 */
	public ImageView drawImage(String imageName) {
		
		InputStream in = null;
		try {
			in = getAssets().open(IMAGE_PATH + imageName);
			
		} catch (IOException e) {
			
			e.printStackTrace();
		}	
		
		ImageView im = new ImageView(this);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
		// However the screen closes, the timer stops rescheduling and the player is freed.
		stop = true;
		mp.release();
		
		try {
			db.close();
		} catch (Exception e) {
			System.out.println("thread destroyed");
		}

	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	public void onBackPressed() {

		// Stops the countdown so it cannot raise the time-out popup after leaving.
		super.onBackPressed();
		stop=true;

	}
	
	/**
	 * Header number taps: the tag gives the 0-based slot, and the current choice is recorded
	 * before jumping. Next is re-enabled unless the target is the last slot.
	 */
	class TestChooseHandler implements OnClickListener{

		@Override
		public void onClick(View v) {
			checkAnswer();
			int id = Integer.parseInt(v.getTag().toString());
			if(id!=totalQues-1){
				Button b = (Button)findViewById(R.id.buttonNext);
				b.setEnabled(true);
				b.setTextColor(Color.WHITE);				
			}
			drawTest(id);
			idx = id;
			changeColor(id);
		}
		
	}
	
	/**
	 * Field initialisers run when onCreate builds the Timer, after setContentView and after MINUTE
	 * is read, so tv and min are valid. Each run is one second's tick and reposts itself 1000 ms
	 * later while stop is false.
	 */
	class Timer implements Runnable {

		
		TextView tv = (TextView)findViewById(R.id.textViewTimer);
		Handler handler = new Handler();
		/**
		 * The display starts one minute below MINUTE because the seconds count down from 59. For
		 * example, MINUTE 20 gives min 19 and sec 59, and the first tick shows "19 мин 58 сек".
		 */
		int min = MINUTE-1;
		int sec = 59;
		
		@Override
		public void run() {
			// stop is set by Finish, Back, timeout or destroy, and it ends the rescheduling.
			if(!stop){	

				if(  min <  0 ){
					stop = true;
					Popup();
				}else{
		
						// At sec 0 the next tick borrows a minute, setting sec to 59. After "0 мин
						// 0 сек", min becomes -1; that tick shows nothing new but still reposts,
						// and the following tick raises the popup.
						if(sec-1 >=0){
							sec--;
						}else{
							sec = 59;
							min --;
						}	
						
				// The sound starts on each tick in the last five seconds, and the text turns red
				// for the whole last minute.
				if(min == 0 && 5 > sec)
					mp.start();
				
				if(min==0) 
					tv.setTextColor(Color.RED);
						
				
						if(min >= 0)
							tv.setText(min+" мин "+sec+" сек");
					handler.postDelayed(this, 1000);	
				}		
			}
		}
		
	}
}

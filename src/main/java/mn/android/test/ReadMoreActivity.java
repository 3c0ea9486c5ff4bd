/*
 * Shows a read-only review of a finished test, with each asked question rebuilt from the database,
 * its correct answer marked and a wrong pick highlighted. onCreate reads the score, the counts and
 * two parallel arrays from the intent extras. init then walks questions and answered index by
 * index. drawImage supplies question pictures from assets, and WhyHandler swaps a row's
 * explanation button for the explanation text. Both arrays must be set before init runs, because
 * init reads them directly.
 */
package mn.android.test;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ReadMoreActivity extends Activity{
	
	private Context con;
	private Animation fade1;
	private int totalScore;
	private int total;
	/**
	 * For each question, the position of the chosen answer in the list returned for that question,
	 * read in step with questions.
	 */
	private int[] answered;
	/**
	 * Question IDs in display order; index i here pairs with index i of answered.
	 */
	private int[] questions;
	private DBHandler db;
	private String IMAGE_PATH = "images/";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation
        (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  
        setContentView(R.layout.finish);
        
        con = this;
        fade1 = AnimationUtils.loadAnimation
        (this, R.anim.fade_in);
        
        //Get result
        Bundle bun = getIntent().getExtras();
        if(bun!=null){
        	totalScore = bun.getInt("totalScore");
        	total = bun.getInt("totalQues");
        	answered = bun.getIntArray("answered");
        	questions = bun.getIntArray("questions");
        }      
        //set total score
        TextView score = (TextView)findViewById(R.id.textViewTotalScore);
        // Shows correct, answered and total counts; for example 15 correct of 18 answered out of
        // 20 gives ":15/18/20".
        score.setText(":"+totalScore+"/"+answered.length+"/"+total);        
		//get all questions
		db = new DBHandler(con);
		
		
		init();
	}
	
	public void init(){
		LinearLayout lparent = (LinearLayout)findViewById(R.id.linearAnswerContainer);
		WhyHandler click = new WhyHandler();
		
		for(int i=0;i<questions.length;i++){
			LinearLayout row = new LinearLayout(con);
			row.setPadding(20, 20, 20, 20);
			row.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
			(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(5,5,5,5);
			
			// Alternates row backgrounds: even indexes get back, odd ones get back1.
			if(i%2==0){
				row.setBackgroundResource(R.xml.back);
			}else{
				row.setBackgroundResource(R.xml.back1);
			}			
			
			TextView number = new TextView(con);
			number.setText("Асуулт "+(i+1)+".");
			// Uses the first two characters of the resource's string form as the text size, so
			// that string must begin with two digits.
			number.setTextSize(Integer.parseInt
			(this.getString(R.dimen.topic_size).substring(0,2)));
			number.setTextColor(Color.rgb(79, 100, 121));
			number.setTypeface(null,Typeface.BOLD);
			row.addView(number);
			
			TextView ques = new TextView(con);
			Question q = db.getQuestionByID(questions[i]);
			ArrayList<Answer> list = db.getAnswerByQuestionID(questions[i]);
			
			// A name of one character or less counts as no image.
			if(q.getImage().length()>1){ //If question contain image
				ImageView image = drawImage(q.getImage());
				image.startAnimation(fade1);
				row.addView(image);	
			} 
			
			ques.setText(q.getQuestion());				
			ques.setTextColor(Color.rgb(13, 38, 83));
			ques.setTextSize(Integer.parseInt
			(this.getString(R.dimen.question_size).substring(0,2)));
			ques.startAnimation(fade1);
			row.addView(ques);
			
			for(int j=0;j<list.size();j++){
				TextView txtView = new TextView(con);					
				// A two-pixel coloured strip added after each answer as a divider.
				txtView.setHeight(2);
				txtView.setBackgroundColor(Color.rgb(111, 148, 138));
				
				RadioButton answer = new RadioButton(con);
				answer.setButtonDrawable
				(getResources().getDrawable(R.drawable.asuult)); 
				answer.startAnimation(fade1);
				// The tag carries the answer's correctness flag; the checks below treat "1" as
				// correct and "0" as wrong.
				answer.setTag(list.get(j).getIsTrue());
				answer.setText(list.get(j).getAnswer());
				answer.setTextSize
				(Integer.parseInt(this.getString(R.dimen.answer_size).substring(0,2)));
				answer.setTextColor(Color.rgb(36, 66, 120));
				
				if(answer.getTag().equals("1")){//true	
					answer.setButtonDrawable
					(getResources().getDrawable(R.drawable.zuv));
					answer.setTextColor
					(Color.parseColor(con.getString(R.color.true_answer_color)));
				}		
				
				// Marks the user's pick by position. A correct pick keeps the styling set above,
				// and a wrong one is recoloured and given a pink background. If answered[i]
				// matches no index, nothing in the row is checked.
				if(j==answered[i]){
					answer.setChecked(true);
					if(answer.getTag().equals("0")){//false
						answer.setTextColor
						(Color.parseColor(con.getString(R.color.false_answer_color)));
						answer.setButtonDrawable
						(getResources().getDrawable(R.drawable.buruu));
						answer.setBackgroundColor(Color.rgb(245, 187, 185));
					}
				}			
				//not selectable
				answer.setClickable(false);				
				//add views
				row.addView(answer);	
				row.addView(txtView);
			}	
				
			// if Why button
			String note = db.getQuestionNote(questions[i]);
				
			// A note of one character or less is treated as absent, so no button is added.
			if(note.length()>1){	// note is available
				Button btnWhy = new Button(con);
				btnWhy.setBackgroundDrawable(getResources().getDrawable(R.xml.tailbar));
				btnWhy.setText("Тайлбар!");
				btnWhy.setTextColor(Color.WHITE);
				btnWhy.setShadowLayer(3.0f, 3.0f, 3.0f, Color.BLACK);
				// The note travels in the button's tag so that one shared handler can serve every
				// row.
				btnWhy.setTag(note);
				btnWhy.setOnClickListener(click);
				row.addView(btnWhy);
			}		
			
			lparent.addView(row);
		}
	}
	
	/**
	 * Opens the named file under images/ in the app's assets and wraps it in a full-width view 150
	 * pixels tall; an IOException on open is only printed.
	 */
	public ImageView drawImage(String imageName){
		InputStream in = null;
		try{
			in = this.getAssets().open(IMAGE_PATH+imageName);
		}catch(IOException e){
			e.printStackTrace();
		}			
		ImageView im = new ImageView(this);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 150);
		im.setLayoutParams(lp);
		im.setImageDrawable(Drawable.createFromStream(in, null));
		try{
			// Closed once the drawable has been created from it; the stream is null when opening
			// failed.
			if(in != null) in.close();
		}catch(IOException e){
			e.printStackTrace();
		}
		
		return im;
	}
	
	
	/**
	 * Shared click handler for all explanation buttons; it relies on each button being a direct
	 * child of its question row.
	 */
	class WhyHandler implements View.OnClickListener{
		@Override
		public void onClick(View v){			
			Button btn = (Button)v;
			LinearLayout row =(LinearLayout)btn.getParent();
			TextView tvNote = new TextView(con);
			tvNote.setPadding(5, 5, 5, 5);
			String note = btn.getTag().toString();
			tvNote.setTextColor(Color.rgb(255, 99, 71));
			tvNote.setBackgroundColor(Color.rgb(240, 230, 140));
			
			tvNote.setText(note);			
			// Removing the button before appending the note means each note is shown once and
			// lands at the end of its row, where the button was.
			row.removeView(btn);
			row.addView(tvNote);			
		}
	}	
	
}

/*
 * Shows the outcome of a test from intent extras: the topic title, the question totals, the
 * correct count, and a pass or fail icon and message with the percentage. onReadMore forwards the
 * score, the counts, and the answered and questions arrays to ReadMoreActivity for a per-question
 * review. onFinish just closes the screen.
 */
package mn.android.test;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ResultActivity extends Activity {
	
	private int score = 0;
	private int total;
	/**
	 * Holds only how many questions were answered, taken from the length of the answered array.
	 */
	private int answered;
	private String procent;
	private String isCan;

	private String ans_no;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation
        (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  
        setContentView(R.layout.result);
        
        //get score from Intent extras
        Bundle bun = getIntent().getExtras();
        String topicName = null;
        if(bun!=null){
        	ans_no = bun.getString("answerNo");
        	score = bun.getInt("totalScore");
        	total = bun.getInt("totalQues");
        	answered = bun.getIntArray("answered").length;
        	topicName = bun.getString("topic");
        	isCan = bun.getString("isCan");
        	// The integer percent gets a percent sign, so 85 becomes "85%".
        	procent = bun.getInt("procent")+"%";
        }
        
        //Disable read-more button when answerNo is "0"
        if(ans_no.equals("0")){
	        Button ansBtn = (Button)findViewById(R.id.btnReadMore);
	        ansBtn.setEnabled(false);
	        ansBtn.setTextColor(Color.GRAY);
        }
        
        TextView tv = (TextView)findViewById(R.id.textViewTitle);
        tv.setText(topicName);
        
        TextView tQues = (TextView)findViewById(R.id.tvTotalQues);
        tQues.setText(Integer.toString(total));
        
        TextView tAnswered = (TextView)findViewById(R.id.tvAnsweredQues);
        tAnswered.setText(Integer.toString(answered));
        
        TextView tTrue = (TextView)findViewById(R.id.tvTrueAnswer);
        tTrue.setText(Integer.toString(score));
        
        ImageView im = (ImageView)findViewById(R.id.imageIsCan);
        TextView info = (TextView)findViewById(R.id.infotext);
        
       // if can or can't
        if(isCan.equals("yes")){
        	im.setImageResource(R.drawable.ok);
        	info.setText("Та шалгалтандаа тэнцлээ\n" + procent);
        	info.setTextColor(Color.WHITE);
        	info.setShadowLayer(2.0f, 2.0f, 2.0f, Color.RED);
		}
	        
        // The two checks are independent; an isCan value other than "yes" or "no" leaves the icon
        // and message as the layout defines them.
        if(isCan.equals("no")){
        	im.setImageResource(R.drawable.fall);
        	info.setText("Та шалгалтандаа уналаа !!!\n" + procent);
        	info.setTextColor(Color.RED);
        	info.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
        }
			
	}
	
	public void onFinish(View v){
		this.finish();
	}
	
	/**
	 * Re-reads the extras this screen was started with and passes four of them on. This screen
	 * finishes before the review starts, so going back from the review does not return here.
	 */
	public void onReadMore(View v){
		//getting result 
		Bundle bun = getIntent().getExtras();
        if(bun!=null){
        	int totalScore = bun.getInt("totalScore");
        	total = bun.getInt("totalQues");
        	int[] answeredCopy = bun.getIntArray("answered");
        	int[] questionsCopy = bun.getIntArray("questions");
        
	        //Put result to new activity
	        Bundle bun2 = new Bundle();
			bun2.putInt("totalScore", totalScore);
			bun2.putInt("totalQues", total);
			bun2.putIntArray("answered", answeredCopy);
			bun2.putIntArray("questions", questionsCopy);
			
			Intent myIntent =  new Intent(getApplicationContext(),ReadMoreActivity.class);
			myIntent.putExtras(bun2);
			this.finish();
			startActivityForResult(myIntent,0);
        }
	}

}

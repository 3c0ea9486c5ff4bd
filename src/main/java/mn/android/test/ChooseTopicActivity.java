/*
 * Shows a full-screen, portrait list of quiz topics, each labelled with its question count, and
 * opens TopicTestActivity for the topic that is tapped. onCreate records the display size, creates
 * a DBHandler and calls topicStart, which builds the list inside the container layout. The back,
 * pause and destroy callbacks each close that handler.
 */
package mn.android.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

public class ChooseTopicActivity extends Activity { 
	
	Animation fade1;
	int width, height;

	Thread t;
	boolean stop = false;
	String[] strArray;
	private int countTopics;
	private DBHandler db;
	
	private Context con;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView below, or Android throws when
		// the feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.start);

		Display display = getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();

		System.out.println(width+" h "+height);
		con = this;
		db = new DBHandler(this);

		topicStart();
	}
	

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		stop = true;
		db.close();
	}
	
	protected void onDestroy() {
		super.onDestroy();
		stop = true;
		db.close();
	}

	protected void onPause() {
		super.onPause();
		db.close();
	}
	
	
	public void topicStart(){
		LinearLayout lparent = (LinearLayout) findViewById(R.id.linearLayoutChooseContainer);
		// Clearing the container first keeps a repeated call from stacking a second list under the
		// first.
		lparent.removeAllViews();			
		
		ArrayList<Topic> list = db.getAllTopics();
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		lp.setMargins(10, 10, 0, 10);

		
		// Each label joins the topic name with its question count, so a topic named Signs with 12
		// questions shows as "Signs (12)". Each label costs one extra count query.
		strArray= new String[list.size()];
		countTopics = list.size();
		for (int i = 0; i < list.size(); i++) {
			strArray[i]=list.get(i).getTopic()+" ("+db.getQuestionCountByTopic_ID(list.get(i).getID())+")";
		}
		
		final ListView lv = new ListView(this);
		ArrayAdapter<String> Apt = new ArrayAdapter<String>(this,
				R.layout.menu_item, strArray);
				
		lv.setAdapter(Apt);		

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View itemClicked,int position, long id) {
            	// Only the entry equal to position matches, so a tap on a row in range launches
            	// exactly one activity. The topic is passed as position + 1 under "id", so tapping
            	// the first row (position 0) sends id 1.
            	for(int i=0;i<countTopics;i++){
            		if(position == i){
            			Intent myIntent = new Intent(con.getApplicationContext(), TopicTestActivity.class);
            			
            			Bundle bun = new Bundle();
            			bun.putInt("id", i+1);	
            			
            			myIntent.putExtras(bun);                			
            			startActivityForResult(myIntent, 0);
        			}
            		
            	}                	
            	
            }
       });		
		
		lv.setDivider(getResources().getDrawable(R.drawable.divider));
		lv.setSelector(getResources().getDrawable(R.xml.selector));
		lv.setLayoutParams(lp);
		lparent.addView(lv);
	}
}

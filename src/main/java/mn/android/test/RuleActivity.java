/*
 * Lists the rule texts for one topic. onCreate takes a topic id and name from the intent extras
 * and shows the name as the title. init then fetches that topic's rules from the database and
 * appends one vertical block per rule to the rulesParent layout. Each block has a bold red centred
 * heading followed by one italic line per piece of the rule text. onBtnBack closes the screen.
 */
package mn.android.test;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class RuleActivity extends Activity{
	private Context con;
	private Animation fade1;
	private DBHandler db;
	private LinearLayout parent;
	
	/**
	 * Stays 0 when no extras were passed, so init then asks for rules with id 0.
	 */
	int id;
	String topic;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation
        (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);        
        setContentView(R.layout.rules);
        
        con = this;
        fade1 = AnimationUtils.loadAnimation(this,
            R.anim.fade_in);
        parent = (LinearLayout)findViewById(R.id.rulesParent);
        db = new DBHandler(con);
        
        Bundle bun = getIntent().getExtras();
		if(bun!=null){
			id = bun.getInt("id");			
			topic = bun.getString("topic");			
		}
		
		TextView title = (TextView)findViewById(R.id.textViewTitle);
		title.setText(topic);
		
		System.out.println("________START_____"+id);		
		
		init(id);
        
	}
	
	public void init(int id){
		ArrayList<Rule> rules = db.getRulesById(id);
		for(int i=0;i<rules.size();i++){
			LinearLayout div = new LinearLayout(con);
			div.setOrientation(LinearLayout.VERTICAL);
			
			TextView title = new TextView(con);
			title.setTextColor(Color.RED);
			title.setGravity(Gravity.CENTER_HORIZONTAL);
			title.setTextSize(16);
			title.setAnimation(fade1);
			title.setTypeface(null, Typeface.BOLD);
			title.setText(rules.get(i).getTitle());
			div.addView(title);
			// Rule text is split on '@' into separate lines; for example, "A@B" gives two lines.
			// Trailing empty pieces are dropped by split, and text without '@' gives a single
			// line.
			String[] rls = rules.get(i).getRules().split("@");
			
			for(String s:rls){
				TextView r = new TextView(con);
				r.setTextSize(18);
				r.setAnimation(fade1);
				r.setPadding(20, 5, 10, 5);
				r.setTypeface(null, Typeface.ITALIC);
				r.setTextColor(Color.BLACK);
				r.setText(s);
				div.addView(r);
			}
			
			parent.addView(div);
		}	
		
	}
	
	public void onBtnBack(View v){
		this.finish();
	}
}

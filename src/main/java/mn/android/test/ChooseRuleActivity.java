/*
 * Full-screen portrait screen that lists rule names read through DBHandler and opens RuleActivity
 * for the tapped one, passing its database id and its name. The database handle is created in
 * onCreate and closed on Back, pause and destroy.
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

public class ChooseRuleActivity extends Activity {

	Thread t;
	private DBHandler db;
	private Context con;
	int width;
	int height;
	Animation fade1;

	@Override
	public void onCreate(Bundle icicle) { // Override onCreate function
		super.onCreate(icicle);
		// Window features must be requested before setContentView, so this comes first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Set Full screen size neweta tsonh
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.start);

		Display display = getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();
		System.out.println(width + " h " + height);

		// Kept so the anonymous click listener can reach an application context.
		con = this;
		db = new DBHandler(this);

		ruleStart();

	}

	/**
	 * Back, pause and destroy each close db, so it can be closed more than once on the way out.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		db.close();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		db.close();
	}

	@Override
	protected void onPause() {
		super.onPause();
		db.close();
	}

	public void ruleStart()
	{		
		LinearLayout lparent=(LinearLayout)findViewById(R.id.linearLayoutChooseContainer);
		// Cleared first, so a repeated call replaces the list instead of adding a second one.
		lparent.removeAllViews();
		final String[] names= db.getRuleNames();
		
		LinearLayout.LayoutParams lp= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		// Margins of 10 pixels on the left, top and bottom, with none on the right.
		lp.setMargins(10, 10, 0, 10);
		
		ListView lv = new ListView(this);
		ArrayAdapter<String> Apt = new ArrayAdapter<String>(this,
				R.layout.menu_item,names);
		
		lv.setAdapter(Apt);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemClicked,
					int position, long id) {
				// Every row of the list opens its rule.
				for(int i=0;i<names.length;i++){
					if (position == i) {
						Intent myIntent = new Intent(con.getApplicationContext(), RuleActivity.class);
						Bundle bun = new Bundle();
					    String n=names[i];
					    	
				        // The id is looked up by name through DBHandler, so the database must
				        // still be open when a row is tapped.
				        bun.putInt("id", db.getRuleIDByName(n));
				        bun.putString("topic", n);
						myIntent.putExtras(bun);
						startActivityForResult(myIntent, 0);	
					}
				}		
			}
		});
		
		lv.setDivider(this.getResources().getDrawable(R.drawable.divider));
		lv.setSelector(this.getResources().getDrawable(R.xml.selector));
		lv.setLayoutParams(lp);
		
		lparent.addView(lv);       
	}                     

}

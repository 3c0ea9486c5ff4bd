/*
 * Shows the road marks of one category, the "angilal" extra, as pages in a ViewFlipper. onCreate
 * reads the marks through DBHandler and builds one page per mark, with its "@"-separated text
 * lines above its image, then installs a touch listener. Horizontal swipes flip pages and keep
 * num, the 1-based page shown, in step with the flipper, so the "num/last_num" label stays right.
 * The database handle is closed on back, pause and destroy.
 */
package mn.android.test;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MarkActivity1 extends Activity implements OnClickListener{

	Context con;
	TextView page_num;
	DBHandler db;
	ViewFlipper vf;
	ImageView img;
	Button button;
	TextView topic;
	Button next;
	
	/**
	 * Category name from the extras, also used as the header title; it stays null when the
	 * activity starts without extras.
	 */
	String angilal =null;
	/**
	 * With no marks, last_num is 0, the label reads "1/0", and neither swipe branch can fire.
	 */
	int num = 1;
	int last_num = 1;
	
	private String ROAD_MARK="roadmark/";
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

       requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
        setContentView(R.layout.roadmark);
        con=this;
        db=new DBHandler(con);
        Bundle bun=getIntent().getExtras();
		if(bun!=null){
			angilal=bun.getString("angilal");
		}

    	ArrayList<Mark> mark = db.getMarkByAngilal(angilal);
    	last_num = mark.size();
    	
    	System.out.println(num+"=>PAGES");
    	System.out.println(mark.size());
            
        vf = (ViewFlipper) this.findViewById(R.id.ViewFlipper01);
        // With measureAllChildren false, the flipper sizes itself to the page shown rather than to
        // the largest page.
        vf.setMeasureAllChildren(false);
        page_num = (TextView)findViewById(R.id.page_number);
        page_num.setTextColor(Color.WHITE);
        page_num.setText("1/"+last_num);
		
        
        topic = (TextView)findViewById(R.id.topic_header);
        topic.setText(angilal);
        topic.setTextColor(Color.WHITE);
        topic.setTypeface(null, Typeface.BOLD);
        topic.setTextSize(15);
        topic.setShadowLayer(3, 3, 3, Color.BLACK);
		
        Animation s_in;
        Animation s_out;
		Animation s_in2;
        Animation s_out2;
        s_in=AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        s_out=AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
        s_in2=AnimationUtils.loadAnimation(this, R.anim.slide_in_right2);
        s_out2=AnimationUtils.loadAnimation(this, R.anim.slide_out_left2);  
        
        
        for (int i = 0; i < mark.size(); i++){
        	
     		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
     		// A fresh page per mark: its text lines go into linearLayout111 first and the image is
     		// appended last, so the image sits below them.
     		View contentView = mInflater.inflate(R.layout.flipper, null, false);
     		LinearLayout rl = (LinearLayout) contentView.findViewById(R.id.linearLayout111);

     		ImageView image = drawImage(mark.get(i).getImages());

     		// The mark text is split on "@", and each piece becomes its own line.
     		String[] mrk = mark.get(i).getMark().split("@");
     		for(String m : mrk){
     			System.out.println(m+"***************"+mrk.length);
         		TextView tv = new TextView(con);
         		tv.setTextColor(Color.rgb(67, 69, 71));		
         		tv.setPadding(20, 10, 20, 5);
         		tv.setTextSize(18);
         		tv.setText(m);
         		rl.addView(tv);
     		}
     		rl.addView(image);
     		vf.addView(contentView);
     		
}
	
        	  // Returning true for every event keeps the gesture with the flipper, so the UP that
        	  // follows each DOWN arrives here too.
        	  vf.setOnTouchListener(new OnTouchListener() {
        		  float x_value = 0f;
        		  long drag = 0;
                  @Override
                  public boolean onTouch(View view, MotionEvent event) 
                  { 
                      switch (event.getAction()) 
                      {
                          case MotionEvent.ACTION_DOWN:
                          {
                             // DOWN stores the start position and time, and UP measures against
                             // them.
                             x_value = event.getX();
                             drag = event.getEventTime();

                             break; 
                           }
                          case MotionEvent.ACTION_UP: 
                          {
                        	  float current_x = event.getX();
                        	  long currentTime = event.getEventTime();
                        	  // A swipe counts only if it lasts over 50 ms and moves over 100 px.
                        	  // For example, down at x 400 and up at x 250 after 200 ms gives diff
                        	  // 150 with the finger moving left, so the second branch shows the
                        	  // next page.
                        	  float diff = Math.abs(x_value - current_x);
                        	  long time = currentTime - drag;
                        	  
                              // handle pages left-right 
                              if (num != 1 && x_value < current_x && time > 50 && diff > 100) 
                              { 
                                  vf.setInAnimation(s_in);
                                  vf.setOutAnimation(s_out);
                                  vf.showPrevious();
                                  num--;
                                  page_num.setText(num+"/"+last_num);

    		        	           System.out.println(num+"=>PAGES");
                           
                              } 
                              // The two branches need opposite directions, so one gesture moves at
                              // most one page even after num changed above. The num bounds stop
                              // the flipper from wrapping past either end.
                              if (num < last_num && x_value > current_x && time > 50 && diff > 100) 
                              {                                
                                  vf.setInAnimation(s_in2);
                                  vf.setOutAnimation(s_out2);
                                  vf.showNext(); 
                                  num++;
    		        	          page_num.setText(num+"/"+last_num);
    		        	          System.out.println(num+"=>PAGES");
                              
                              }                 
                              break; 
                          }
                       }
                       return true; 
                   } 
           }); 

    }    

    /**
     * Opens imageName under roadmark/ in the assets, decodes it into a full-width ImageView, then
     * closes the stream.
     */
    public ImageView drawImage(String imageName) {
		
		InputStream in = null;
		try {
			in = getAssets().open(ROAD_MARK + imageName);
			
		} catch (IOException e) {
			
			e.printStackTrace();
		}	
		
		ImageView im = new ImageView(con);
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
     public void onClick(View v) { 
    	 // Shows a short toast with the text of the textView1 view on the current page.
    	 TextView tv = (TextView)vf.getCurrentView().findViewById(R.id.textView1);  
         Toast.makeText(getBaseContext(), tv.getText().toString() , Toast.LENGTH_SHORT ).show(); 
     }
     
     @Override
     public void onBackPressed() {
 		super.onBackPressed();
 		System.out.println("Back");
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
 
 /**
  * Closes this screen.
  */
 public void backtoMenu(View v){
 	finish();
 }
 
}

/*
 * Runs the start-up screen. It plays a sound, replaces the on-device database file with the copy
 * bundled in assets, then plays the splash animation; when that ends, it opens ChooseModeActivity
 * and closes itself. The database step runs on the main thread before the animation.
 * deleteDatabase must run before createDatabase, because the copy only happens when no file is
 * present. The sound player is released in onDestroy.
 */
package mn.android.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SplashActivity extends Activity {
	
    private Context con;
    
    //start-up sound
    private MediaPlayer mp;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation
        (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);        
        setContentView(R.layout.splash);
        
        //Music  
        mp = MediaPlayer.create(this, R.raw.carstart);
        mp.start(); 
        
       
		this.con = this;
		
		//replace database with the bundled copy
		try {			
			// Deleting first lets createDatabase find no file and write a fresh copy on each
			// launch. An IOException here is only printed, and the animation still starts.
			deleteDatabase();
			createDatabase();
		} catch (IOException e) {			
			e.printStackTrace();
		}		 
       
        startAnimation(); 
        
    }       

    private void startAnimation() {
		ImageView image = (ImageView) findViewById(R.id.image11);
		Animation anim = AnimationUtils.loadAnimation(this,
				R.anim.splash_anim);
		image.startAnimation(anim);
		anim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {				
			}

			@Override
			public void onAnimationRepeat(Animation animation) {				
			}

			@Override
			public void onAnimationEnd(Animation animation) {	
				//to mode chooser
				startActivity(new Intent(SplashActivity.this,
						ChooseModeActivity.class));
				
				// Finishing here removes the splash from the back stack, so pressing back in the
				// mode chooser does not return to it.
				finish();

			}
		});

	}
    /**
     * Deletes the database file if it exists.
     * */  
    public void deleteDatabase() throws IOException{ 
        String databasePath = "/data/data/mn.android.test/driver_test";
        File file = new File(databasePath);
       System.out.println(" database size "+file.length());
        if(file.exists()){
            if(file.delete()){
            	System.out.println("_________DATABASE deleted");
            }
        }
    }

  	  /**
  	   * Copies the database from assets if the file does not exist yet.
  	   * */  
  	  public void createDatabase() throws IOException{ 
  		  String databasePath = "/data/data/mn.android.test/driver_test";
  		  File file = new File(databasePath);
  		  System.out.println(" database size "+file.length());
  		   if(!file.exists()){
  		  	InputStream assetsDB = con.getAssets().open("driver_test");
  		 
  		   OutputStream dbOut = new FileOutputStream(databasePath);

  		   byte[] buffer = new byte[1024];  		  
  		   int length;
  		   // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
  		   while ((length = assetsDB.read(buffer)) >0){
  		      dbOut.write(buffer, 0 ,length);
  		   }
  		   System.out.println("data copied");
  		  
  		   dbOut.flush();
  		  dbOut.close();
  		  assetsDB.close();
  		    }else{
  		    	System.out.println("file exits");
  		    }
  	  }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the player created in onCreate.
		mp.release();
	}
}

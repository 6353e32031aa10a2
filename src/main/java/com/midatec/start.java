/*
 * Shows a splash image for three seconds, then opens the game activity and closes itself. onCreate
 * builds a centered vertical layout holding one image, chosen by the current screen orientation.
 * It then posts a delayed task that starts MainActivity with no transition animation and finishes
 * this activity.
 */
package com.midatec;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solvetro.spymissions2.MainActivity;
import com.solvetro.spymissions2.pj.R;

public class start extends Activity{
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Skips the superclass handler and reports every key-down event as unhandled.
		return false;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		ll.setGravity(Gravity.CENTER_HORIZONTAL);
		ImageView im = new ImageView(this);
		// Portrait uses pj0, and any other orientation value uses pj1.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			im.setBackgroundResource(R.drawable.pj0);
        }else{
        	im.setBackgroundResource(R.drawable.pj1);	
        }
		ll.addView(im);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		addContentView(ll, params);
		// The Handler binds to the looper of the thread running onCreate, which is the main
		// thread, so the task runs on the UI thread 3000 ms later.
		new Handler().postDelayed(new Runnable(){
			public void run(){
				  Intent intent = new Intent();
				  intent.setClass(start.this, MainActivity.class);
				  start.this.startActivity(intent);
				  // Passing 0 for both animations shows the game without a transition.
				  start.this.overridePendingTransition(0,0);
				  // Finishing takes the splash off the back stack, so going back from the game
				  // does not return to it.
				  start.this.finish();
			}
		}, 3000);
	}
}

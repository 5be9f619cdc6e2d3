/*
 * Shows a dimmed, uncancellable wait screen that plays a one-shot sound and, after three seconds,
 * finishes with RESULT_OK. It reads the String, Number and Boolean extras of the starting intent
 * into the extras field. That field is used to hide the congratulations text and is returned
 * unchanged in the result intent. Back presses are ignored, so the only way out is the timer.
 */
package com.dalriren.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalriren.AppResources;
import com.dalriren.collection.CollectionUtil;
import com.dalriren.util.IntentHelper;
import com.dalriren.util.SoundPlayer;

import java.util.Map;

public class WaitActivity extends Activity {
	 
	private Map<String, Object> extras;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView adds content, so this call has
		// to stay first.
		configureWindow();
		setContentView(AppResources.layout.activity_wait);
		
		// Not looping, and the shared listener releases the player once playback ends.
		SoundPlayer player = new SoundPlayer(getApplicationContext(), false, SoundPlayer.releaseOnCompletion, AppResources.raw.stars);
		player.play();
		
		Intent intent = getIntent();
		extras = IntentHelper.getInstance().extrasToMap(intent); 
		if(!CollectionUtil.isEmpty(extras)) {
			Object showIt = extras.get("removeCongratulationText");
			// The text is hidden only for a Boolean true; a String "true" or any other type leaves
			// it visible.
			if(showIt != null && showIt instanceof Boolean && ((Boolean)showIt).booleanValue() == true) {
				findViewById(AppResources.id.textViewCongratulations).setVisibility(View.INVISIBLE);
			}
		}
		 
		
		// Posting on the decor view runs the runnable on the UI thread 3000 ms later.
		getWindow().getDecorView().postDelayed(new Runnable() {
			@Override
 			public void run() {
				Intent intent = new Intent();
				// The result carries the extras collected in onCreate, so the caller gets back
				// what it sent.
				IntentHelper.getInstance().putExtrasFromMap(intent, extras);
				setResult(RESULT_OK, intent);
				finish();
			} 
		}, 3000);
	}
	
	@Override
	public void onBackPressed() {}  // do not let user go back.
	
	private void configureWindow() {
		requestWindowFeature(Window.FEATURE_ACTION_BAR);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1.0f;
		lp.dimAmount = 0.7f;
		getWindow().setAttributes(lp);
		
		 
		getWindow().setBackgroundDrawableResource(AppResources.drawable.dim_background);
	}

}

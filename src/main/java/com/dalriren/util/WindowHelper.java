/*
 * Lazily created singleton with null-guarded helpers that hide the title bar or make the window
 * fullscreen for an Activity or a Dialog. A null argument makes each helper return without doing
 * anything.
 */
package com.dalriren.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

public class WindowHelper {

	//STATIC FIELDS
	//==========================
	private static WindowHelper instance;
	
	//CONSTRUCTORS
	//==========================
	private WindowHelper() { }
	
	/**
	 * Get singleton instance of WindowHelper class.
	 * @return instance of WindowHelper.
	 */
	public static WindowHelper getInstance() {
		if(instance == null) {
			instance = new WindowHelper();
		}
		return instance;
	}
	
	//PUBLIC METHODS
	//==========================
	public void removeActivityTitleBar(Activity activity) {
		if(activity == null)
			return;
		// Must run before the activity's setContentView, because window features cannot be
		// requested once content is added.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public void removeDialogTitleBar(Dialog dialog) {
		if(dialog == null)
			return;
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public void setActivityFullscreen(Activity activity) {
		if(activity == null)
			return;
		// Passing the same value as flags and mask sets only the fullscreen bit and leaves the
		// other window flags as they are.
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public void setDialogFullscreen(Dialog dialog) {
		if(dialog == null)
			return;
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}

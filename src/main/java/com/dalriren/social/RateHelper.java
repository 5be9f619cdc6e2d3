package com.dalriren.social;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dalriren.util.IntentHelper;

/**
 * Asks the user to rate the app on its store page.
 */
public class RateHelper {

	//STATIC FIELDS
	//==========================
	private static RateHelper instance;

	//CONSTRUCTORS
	//==========================
	private RateHelper() { }

	public static RateHelper getInstance() {
		if(instance == null) {
			instance = new RateHelper();
		}
		return instance;
	}

	//PUBLIC METHODS
	//==========================
	/**
	 * Shows a dialog whose first button opens the store page of the package. The last flag is
	 * accepted for the callers and not used.
	 */
	public void showRateDialog(final Context context, final String packageName, int rateTextId, int closeTextId,
			int iconId, int titleId, int messageId, boolean flag) {
		showPrompt(context, rateTextId, closeTextId, iconId, titleId, messageId, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The package name is fixed when the dialog is made, so the button opens that
				// package's page.
				IntentHelper.getInstance().tryStartActivity(context, storePageIntent(packageName));
			}
		});
	}

	/** @return an intent that opens the store page of the package. */
	public static Intent storePageIntent(String packageName) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
	}

	/** Shows a dialog with the icon, title and message; the first button runs the action, the second closes. */
	static void showPrompt(Context context, int actionTextId, int closeTextId, int iconId, int titleId, int messageId,
			DialogInterface.OnClickListener action) {
		// The context must be able to show a window, such as an activity; the null listener on the
		// second button only dismisses the dialog.
		new AlertDialog.Builder(context)
				.setIcon(iconId)
				.setTitle(titleId)
				.setMessage(messageId)
				.setPositiveButton(actionTextId, action)
				.setNegativeButton(closeTextId, null)
				.show();
	}
}

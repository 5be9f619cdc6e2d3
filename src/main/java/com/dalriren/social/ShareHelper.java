package com.dalriren.social;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.dalriren.logging.AppLogger;
import com.dalriren.util.IntentHelper;

/**
 * Shares the app's store link or a picture through the system chooser.
 */
public class ShareHelper {

	//STATIC FIELDS
	//==========================
	private static ShareHelper instance;

	//CONSTRUCTORS
	//==========================
	private ShareHelper() { }

	public static ShareHelper getInstance() {
		if(instance == null) {
			instance = new ShareHelper();
		}
		return instance;
	}

	//PUBLIC METHODS
	//==========================
	/**
	 * Shows a dialog whose first button shares the app. The last flag is accepted for the callers
	 * and not used.
	 */
	public void showShareDialog(final Context context, final String packageName, int shareTextId, int closeTextId,
			int iconId, int titleId, int messageId, boolean flag) {
		RateHelper.showPrompt(context, shareTextId, closeTextId, iconId, titleId, messageId, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Shares the package passed to the dialog, which need not be this app.
				shareApp(context, packageName);
			}
		});
	}

	/** Sends the store link of the package as a text share. */
	public void shareApp(Context context, String packageName) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// An https link that opens in any browser; for example the package a.b gives
		// .../details?id=a.b.
		intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + packageName);
		// A null chooser title leaves the system default title.
		IntentHelper.getInstance().tryStartActivity(context, Intent.createChooser(intent, null));
	}

	/** Saves the picture as a JPEG in the shared image store, where the receiving app can read it, and shares it. */
	public void shareImage(Context context, Bitmap bitmap) {
		// Each call adds another picture titled "screen" to the shared image store; insertImage
		// returns null on failure.
		String imageUri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "screen", null);
		if(imageUri == null) {
			AppLogger.logMessage("The picture could not be saved for sharing.");
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/jpeg");
		// The content URI string returned by the image store is passed as the stream.
		intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUri));
		IntentHelper.getInstance().tryStartActivity(context, Intent.createChooser(intent, null));
	}
}

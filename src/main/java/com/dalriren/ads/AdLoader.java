package com.dalriren.ads;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.dalriren.logging.AppLogger;
import com.dalriren.social.RateHelper;
import com.dalriren.tools.RandomUtil;
import com.dalriren.util.IntentHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * House ads: shows the image of one promoted app that is not installed and opens its store page
 * on a tap.
 */
public class AdLoader {

	/** Each type names the asset folder that holds one "<package name>.png" per promoted app. */
	public enum AdType {
		FEATURE("feature_ads/");

		private final String assetFolder;

		AdType(String assetFolder) {
			this.assetFolder = assetFolder;
		}
	}

	//STATIC FIELDS
	//==========================
	private static AdLoader instance;

	//CONSTRUCTORS
	//==========================
	private AdLoader() { }

	public static AdLoader getInstance() {
		if(instance == null) {
			instance = new AdLoader();
		}
		return instance;
	}

	//PUBLIC METHODS
	//==========================
	/**
	 * Puts the image of a random promoted app that is not installed into the image view at once.
	 * When all are installed the view is left as it is. The last flag is accepted for the callers
	 * and not used.
	 */
	public void load(final Activity activity, ImageView imageView, List<String> packageNames, AdType type, boolean flag) {
		List<String> candidates = new ArrayList<String>();
		// Installed apps are skipped, so only apps the user lacks are promoted.
		for (String packageName : packageNames) {
			if(!isInstalled(activity, packageName))
				candidates.add(packageName);
		}
		if(candidates.isEmpty())
			return;

		// The bound is the candidate count, so the index is 0 to size - 1; for example 3
		// candidates give 0, 1 or 2.
		final String packageName = candidates.get(RandomUtil.nextInt(candidates.size()));
		try {
			// The file name must equal the package name, as in feature_ads/<package>.png; a
			// missing file throws and is logged.
			InputStream image = activity.getAssets().open(type.assetFolder + packageName + ".png");
			imageView.setImageBitmap(BitmapFactory.decodeStream(image));
			image.close();
		} catch (IOException e) {
			AppLogger.logException(e);
			return;
		}
		// The listener is set only after the image is shown, so a failed load adds no new store
		// link.
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentHelper.getInstance().tryStartActivity(activity, RateHelper.storePageIntent(packageName));
			}
		});
	}

	//PRIVATE METHODS
	//==========================
	private boolean isInstalled(Activity activity, String packageName) {
		try {
			// A flag of 0 asks for no extra details; only whether the lookup succeeds matters.
			activity.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}

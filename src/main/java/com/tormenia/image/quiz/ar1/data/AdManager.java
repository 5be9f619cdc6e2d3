package com.tormenia.image.quiz.ar1.data;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * One banner shared by the screens and one interstitial, loaded ahead and shown when a level ends.
 */
public class AdManager {
    /** The ad SDK's published test units. */
    public static final String bannerUnitId = "ca-app-pub-3940256099942544/6300978111";
    public static final String interstitialUnitId = "ca-app-pub-3940256099942544/1033173712";

    public interface AdCloseListener {
        void onClose();
    }

    private static AdManager instance;

    private AdView banner;
    private InterstitialAd interstitial;
    private AdCloseListener closeListener;

    /**
     * The context is not kept; one instance serves the whole process.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /** Makes and loads the banner once; every call hands out the same view. */
    public AdView loadBanner(Activity activity) {
        if (banner == null) {
            // The banner is made with the first activity passed; a caller must detach it from any
            // earlier parent before adding it, since a view takes only one parent.
            banner = new AdView(activity);
            banner.setAdSize(AdSize.BANNER);
            banner.setAdUnitId(bannerUnitId);
            banner.loadAd(new AdRequest.Builder().build());
        }
        return banner;
    }

    /** Loads an interstitial unless one is loaded or loading. */
    public void loadInterstitial(Activity activity, String unitId) {
        if (interstitial == null) {
            // Made once, so the unit id of the first call stays and later ids are ignored.
            interstitial = new InterstitialAd(activity);
            interstitial.setAdUnitId(unitId);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // May be null if the ad closes before any show call has set a listener.
                    if (closeListener != null) {
                        closeListener.onClose();
                    }
                }
            });
        }
        // Avoids a second request while one is pending or an ad is already ready.
        if (!interstitial.isLoaded() && !interstitial.isLoading()) {
            interstitial.loadAd(new AdRequest.Builder().build());
        }
    }

    public boolean isInterstitialLoaded() {
        // False before the first call to loadInterstitial.
        return interstitial != null && interstitial.isLoaded();
    }

    /** Shows the loaded interstitial; the listener hears when it is closed. */
    public void showInterstitial(AdCloseListener listener) {
        // Each show replaces the earlier listener, so only the latest caller is told.
        closeListener = listener;
        // Call only after loadInterstitial; before that the field is null.
        interstitial.show();
    }
}

/*
 * Holds game-wide state behind a lazily created singleton reached through getInstance(Context).
 * The coin balance is kept in memory and mirrored to the "Game Key" preferences, while the run
 * count, share count and per-picture solved flags live in those preferences. refreshPictureStates
 * merges the solved flags into QuizRepository, and a static field caches the game background for
 * GameActivity.
 */
package com.tormenia.image.quiz.ar1.activities;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;

import com.tormenia.image.quiz.ar1.R;
import com.tormenia.image.quiz.ar1.data.GameXmlLoader;
import com.tormenia.image.quiz.ar1.data.QuizItem;
import com.tormenia.image.quiz.ar1.data.QuizRepository;
import com.tormenia.image.quiz.ar1.util.PrefsHelper;
import com.dalriren.social.RateHelper;
import com.dalriren.social.ShareHelper;
import com.dalriren.collection.CollectionUtil;

import java.util.ArrayList;

public class GameApplication extends Application {
	private static GameApplication instance;

	private Context mContext;

	private final boolean debugMode = false;

	/**
	 * Static, so the cached background outlives any single instance; GameActivity.applyBackground
	 * fills it on first use.
	 */
	private static Drawable backgroundDrawable = null;

	private int runCount;

	private int letterClickCount;

	private int coins;

	private final int rewardAmount = 10;

	public static final MediaPlayer.OnCompletionListener releasePlayerListener = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer player) {
			player.release();
		}
	};

	/**
	 * When preferences hold no Coins entry, the balance starts at 300 and is saved at once.
	 */
	private GameApplication(Context context) {
		mContext = context;

		PrefsHelper prefs = PrefsHelper.getInstance("Game Key", mContext);

		if (prefs.contains("Coins")) {
			coins = prefs.getInt("Coins", 0);
		} else {
			coins = 300;
			saveCoins();
		}
	}

	public static GameApplication getInstance(Context context) {
		if (instance == null) {
			instance = new GameApplication(context);
		}
		// The stored context is replaced on every call, so preference and asset access use the
		// latest caller's context.
		instance.mContext = context;
		return instance;
	}

	/**
	 * Runs only when QuizRepository already holds items. It then loads a fresh list from
	 * GameXmlLoader, sets each item's solved flag from the key GameActivity.showWinDialog writes,
	 * and replaces the repository's list.
	 */
	public void refreshPictureStates() {
		if (CollectionUtil.isNotEmpty(QuizRepository.getInstance(mContext).getItems())) {
			ArrayList<QuizItem> items = (ArrayList<QuizItem>) GameXmlLoader.getInstance(mContext).loadItems();

			PrefsHelper prefs = PrefsHelper.getInstance("Game Key", mContext);
			for (int i = 0; i < items.size(); i++) {
				String itemReference = "Category_" + items.get(i).getCategory() + "_" + "Picture_"
						+ items.get(i).getPictureName();
				boolean solved = prefs.getBoolean(itemReference, false);
				items.get(i).setSolved(solved);
			}

			QuizRepository repository = QuizRepository.getInstance(mContext);
			repository.setItems(items);
		}
	}

	/**
	 * runCount is loaded only in incrementRunCount. Share is tested first, so it wins when both
	 * rules match: 22 shares, 30 rates, 165 shares.
	 */
	public void showRateOrShareDialog() {
		if (runCount == 5 || runCount % 11 == 0) {
			ShareHelper.getInstance()
					.showShareDialog(mContext, mContext.getPackageName(), R.string.share, R.string.close,
							R.drawable.ic_launcher, R.string.share_title, R.string.share_message, false);
		} else if (runCount == 6 || runCount % 15 == 0) {
			RateHelper.getInstance()
					.showRateDialog(mContext, mContext.getPackageName(), R.string.rate, R.string.close,
							R.drawable.ic_launcher, R.string.rate_title, R.string.rate_message, false);
		}
	}

	/**
	 * Reads the stored run count, adds one and saves it unless debugMode is set, then returns the
	 * singleton for chaining.
	 */
	public GameApplication incrementRunCount() {
		PrefsHelper prefs = PrefsHelper.getInstance("Game Key", mContext);

		if (prefs.contains("Run Time")) {
			runCount = prefs.getInt("Run Time", 0);
		} else {
			runCount = 0;
		}

		if (!debugMode) {
			runCount = runCount + 1;
			PrefsHelper.getInstance("Game Key", mContext).putInt("Run Time", runCount);
		}

		return instance;
	}

	public int getCoins() {
		return coins;
	}

	/**
	 * Applies a change only if the balance stays at or above zero; with 50 coins, addCoins(-60)
	 * returns false and leaves 50.
	 */
	public boolean addCoins(int amount) {
		boolean success = false;
		if (coins + amount >= 0) {
			coins += amount;
			saveCoins();
			success = true;
		}

		return success;
	}

	public void saveCoins() {
		PrefsHelper.getInstance("Game Key", mContext).putInt("Coins", coins);
	}

	public void setSharingTimes(int times) {
		PrefsHelper.getInstance("Game Key", mContext).putInt("SharingTimes", times);
	}

	public int getSharingTimes() {
		return PrefsHelper.getInstance("Game Key", mContext).getInt("SharingTimes", 0);
	}

	public boolean hasSharedEnough() {
		return getSharingTimes() >= 3;
	}

	public void countLetterClick() {
		letterClickCount++;

		int rand = 10;
		if (!debugMode && letterClickCount % rand == 0) {
		}
	}

	public Typeface getCustomFont() {
		Typeface font;
		font = Typeface.createFromAsset(mContext.getAssets(), "custom_font.ttf");

		return font;
	}

	public Typeface getCustomFontAlt() {
		Typeface font;
		font = Typeface.createFromAsset(mContext.getAssets(), "custom_font.ttf");

		return font;
	}

	/**
	 * Returns false, so GameActivity loads its images from asset files.
	 */
	public boolean useResourceImages() {
		return false;
	}

	
	public Drawable getBackgroundDrawable(){
		return backgroundDrawable;
	}

	public void setBackgroundDrawable(Drawable drawable) {
		GameApplication.backgroundDrawable = drawable;		
	}	
}

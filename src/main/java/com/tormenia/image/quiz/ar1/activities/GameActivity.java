/*
 * Runs one picture-guessing level. The answer for the chosen picture is laid out as rows of letter
 * boxes in solutionRows. A 14-cell pool in letterGrid holds the answer's letters plus random
 * fillers. Tapping a pool cell moves its letter into the answer through selectLetter, which asks
 * checkSolved after each placement; a complete, correct answer goes to onLevelEnd. That either
 * routes through WaitActivity and an interstitial or opens the win dialog directly. The recycle,
 * reveal and share actions all go through showConfirmDialog, whose mDialog field their yes
 * handlers cancel, while coins and share counts live in GameApplication.
 */
package com.tormenia.image.quiz.ar1.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tormenia.image.quiz.ar1.BackgroundKeys;
import com.tormenia.image.quiz.ar1.R;
import com.tormenia.image.quiz.ar1.adapters.AnswerPartsAdapter;
import com.tormenia.image.quiz.ar1.adapters.LetterGridAdapter;
import com.tormenia.image.quiz.ar1.customviews.RoundedImageView;
import com.tormenia.image.quiz.ar1.data.AdManager;
import com.tormenia.image.quiz.ar1.data.ArabicLetters;
import com.tormenia.image.quiz.ar1.data.QuizRepository;
import com.tormenia.image.quiz.ar1.util.AssetImageLoader;
import com.tormenia.image.quiz.ar1.util.PrefsHelper;
import com.dalriren.activity.WaitActivity;
import com.dalriren.social.ShareChecker;
import com.dalriren.social.ShareHelper;
import com.dalriren.tools.RandomUtil;
import com.dalriren.util.ConstantResolver;
import com.dalriren.util.IntentHelper;
import com.dalriren.util.SoundPlayer;
import com.dalriren.util.WindowHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class GameActivity extends Activity implements AdapterView.OnItemClickListener {

	private LinearLayout rootLayout = null;

	private ListView solutionRows;

	private GridView letterGrid;

	/**
	 * Picture key from the "Chosen Item" extra; it selects the image, looks up the answer and
	 * forms the solved-flag key in showWinDialog.
	 */
	private String chosenItem;

	/**
	 * Answer as returned by QuizRepository; underscores separate its words, so every comparison
	 * strips them and the win dialog shows them as spaces.
	 */
	private String puzzleWord;

	private TextView coinsText;

	/**
	 * Set when a share reward is granted; onResume then redraws the coin count on return from the
	 * share screen and clears the flag.
	 */
	private boolean shareRewardPending = false;

	/**
	 * Most recent confirm dialog; the yes and no handlers cancel whatever this field holds at the
	 * moment they run.
	 */
	private Dialog mDialog;

	/** Set when the answer is complete, so closing the reveal dialog does not end the level again. */
	private boolean levelSolved = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowHelper.getInstance().setActivityFullscreen(this);
		WindowHelper.getInstance().removeActivityTitleBar(this);
		setContentView(R.layout.activity_game);
		setupViews();
		applyBackground();
		// Requests an interstitial up front; onLevelEnd only goes through the ad screen if one has
		// loaded by the time the level ends.
		AdManager.getInstance(this).loadInterstitial(this, AdManager.interstitialUnitId);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads solved flags from preferences into QuizRepository each time the activity returns
		// to the front.
		GameApplication.getInstance(this).refreshPictureStates();

		if (shareRewardPending) {
			coinsText.setText(String.valueOf(GameApplication.getInstance(this).getCoins()));
			shareRewardPending = false;
		}
	}

	/**
	 * Wires the views and builds both adapters; later handlers rely on puzzleWord, chosenItem and
	 * the two lists set here.
	 */
	private void setupViews() {
		GameApplication.getInstance(this).refreshPictureStates();
		rootLayout = (LinearLayout) findViewById(R.id.linearLayoutRoot);
		rootLayout.setDrawingCacheEnabled(true);

		coinsText = (TextView) findViewById(R.id.textViewCoins);
		coinsText.setText(String.valueOf(GameApplication.getInstance(this).getCoins()));

		Intent extras = getIntent();
		chosenItem = extras.getStringExtra("Chosen Item");

		QuizRepository repository = QuizRepository.getInstance(this);
		puzzleWord = repository.getAnswerForPicture(chosenItem);

		RoundedImageView itemView = (RoundedImageView) findViewById(R.id.imageViewPictureGameActivity);
		loadPuzzleImage(itemView, chosenItem);
		itemView.setStrokeColorId(R.color.pictures_corners_color);
		itemView.setStrokeWidth(R.dimen.image_view_picture_stroke_size);

		Animation zoomOut = AnimationUtils.loadAnimation(this, R.anim.zoom_out);

		ImageView shareGame = (ImageView) findViewById(R.id.imageViewShareGame);
		// The share-game button shows only when sharing is possible and fewer than three shares
		// are recorded, per GameApplication.hasSharedEnough.
		if (ShareChecker.canShare(this)) {
			boolean hasSharedEnough = GameApplication.getInstance(this).hasSharedEnough();
			if (hasSharedEnough) {
				shareGame.setVisibility(View.INVISIBLE);
			} else {
				shareGame.setVisibility(ImageView.VISIBLE);
				shareGame.startAnimation(zoomOut);
			}
		} else {
			shareGame.setVisibility(View.INVISIBLE);
		}

		ImageView shareScreen = (ImageView) findViewById(R.id.imageViewShareScreen);
		if (ShareChecker.canShare(this)) {
			shareScreen.setVisibility(ImageView.VISIBLE);
			shareScreen.startAnimation(zoomOut);
		} else {
			shareScreen.setVisibility(View.INVISIBLE);
		}

		View imgRecycle = findViewById(R.id.imageViewRecycle);
		imgRecycle.startAnimation(zoomOut);

		View imgReveal = findViewById(R.id.imageViewSolveLetter);
		imgReveal.startAnimation(zoomOut);

		letterGrid = (GridView) findViewById(R.id.gridViewLettersList);
		solutionRows = (ListView) findViewById(R.id.solutionListView);

		// Each child of solutionRows is a GridView of single-letter TextViews built from
		// puzzleWord, and the methods below walk those children directly.
		AnswerPartsAdapter partsAdapter = new AnswerPartsAdapter(this, android.R.layout.simple_list_item_1, puzzleWord);
		solutionRows.setAdapter(partsAdapter);

		// The shuffled 14-letter pool feeds LetterGridAdapter; placeLetterInGrid treats the
		// resulting grid as 2 rows of 7.
		String letters = buildLetterPool();
		LetterGridAdapter gridAdapter = new LetterGridAdapter(this, android.R.layout.simple_list_item_1, letterGrid, letters);
		letterGrid.setAdapter(gridAdapter);

		// Only the pool grid uses this activity as its item-click listener.
		letterGrid.setOnItemClickListener(this);
	}

	// Pads the answer with random letters up to 14, then shuffles them.
	private String buildLetterPool() {
		String wordWithoutUnderscores = puzzleWord.substring(0);
		wordWithoutUnderscores = wordWithoutUnderscores.replace("_", "");

		// Fillers are added only while the length is under 14, so a 9-letter answer gets 5 and an
		// answer of 14 or more letters gets none.
		for (int i = wordWithoutUnderscores.length(); i < 14; i++) {
			int rand = RandomUtil.nextInt(i);
			rand = rand % 35;

			wordWithoutUnderscores += ArabicLetters.getInstance().getLetter(rand);
		}
		// Upper-casing matches checkSolved, recycleWrongLetters and revealNextLetter, which
		// upper-case the answer the same way before comparing.
		String word = wordWithoutUnderscores.toUpperCase(Locale.ENGLISH);
		StringBuffer wordBuffer = new StringBuffer(word);

		// Each position is swapped with one taken modulo 14, so letters are only reordered, never
		// lost, and swaps always land in the first 14 slots.
		for (int i = 0; i < word.length(); i++) {
			int randPos = RandomUtil.nextInt(word.charAt(i));
			randPos = randPos % 14;

			char temp = wordBuffer.charAt(i);
			wordBuffer.setCharAt(i, wordBuffer.charAt(randPos));
			wordBuffer.setCharAt(randPos, temp);
		}
		return wordBuffer.toString();
	}

	/**
	 * Writes the letter into the first empty answer box, taking rows in child order and each row
	 * from its highest child index down, then runs checkSolved. It returns true only if a box was
	 * free, which tells onItemClick to empty the pool cell; with every box full, nothing is placed
	 * and false comes back.
	 */
	private boolean selectLetter(char letter) {
		AdManager.getInstance(this).loadInterstitial(this, AdManager.interstitialUnitId);
		boolean success = false;
		int rows = solutionRows.getChildCount();

		for (int k = 0; k < rows; k++) {
			GridView currentGridView = (GridView) solutionRows.getChildAt(k);

			for (int i = currentGridView.getChildCount() - 1; i >= 0; i--) {
				TextView letterBox = (TextView) currentGridView.getChildAt(i);
				if (letterBox.getText().equals("")) {
					letterBox.setText("" + letter);
					success = true;
					// checkSolved ends the level itself on success; otherwise showWrongAnswer is
					// asked, and it stays silent until every box is filled.
					if (!checkSolved())
						showWrongAnswer();
					break;
				}
			}

			// The break above leaves only the inner loop; this one stops the row scan after the
			// single placement.
			if (success)
				break;
		}

		return success;
	}

	/**
	 * Gives wrong-answer feedback only when no box is empty: the first pass returns at any empty
	 * box, so a partly filled answer never flashes.
	 */
	private void showWrongAnswer() {
		for (int k = 0, rows = solutionRows.getChildCount(); k < rows; k++) {
			GridView currentGridView = (GridView) solutionRows.getChildAt(k);
			for (int j = 0, columns = currentGridView.getChildCount(); j < columns; j++) {
				TextView letterBox = (TextView) currentGridView.getChildAt(j);
				if (letterBox.getText().length() == 0) {
					return;
				}
			}
		}

		SoundPlayer sound = new SoundPlayer(GameActivity.this, false, SoundPlayer.releaseOnCompletion, R.raw.wrong);
		sound.play();

		for (int k = 0, rows = solutionRows.getChildCount(); k < rows; k++) {
			GridView currentGridView = (GridView) solutionRows.getChildAt(k);
			for (int j = 0, columns = currentGridView.getChildCount(); j < columns; j++) {
				final TextView letterBox = (TextView) currentGridView.getChildAt(j);
				letterBox.setBackgroundResource(R.drawable.solution_letter_background_wrong);
				// Each box gets its own delayed task that restores the normal background after
				// 1000 ms, so the wrong-answer background lasts about one second.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						letterBox.setBackgroundResource(R.drawable.solution_letter_background);
					}
				}, 1000);
			}
		}
	}

	/**
	 * Reads the boxes in the same order selectLetter fills them and compares them with the answer
	 * letters in sequence; any empty or mismatched box returns false. Example: answer "AB_C"
	 * becomes "ABC"; if row 0 has two boxes, child 1 must hold A and child 0 B, then row 1's
	 * single box must hold C.
	 */
	private boolean checkSolved() {
		boolean solutionCorrect = false;
		String word = puzzleWord.replace("_", "");
		word = word.toUpperCase(Locale.ENGLISH);
		int letterIndex = 0;
		for (int k = 0; k < solutionRows.getChildCount(); k++) {
			GridView currentGridView = (GridView) solutionRows.getChildAt(k);
			for (int i = currentGridView.getChildCount() - 1; i >= 0; i--) {
				TextView letterBox = (TextView) currentGridView.getChildAt(i);
				String letter = (String) letterBox.getText();
				if (letter.length() != 0 && letter.charAt(0) == word.charAt(letterIndex)) {
					letterIndex++;
				} else {
					return solutionCorrect;
				}
			}
		}

		// Set before onLevelEnd because a reveal may have completed the answer: when the reveal
		// dialog is cancelled afterwards, its dismiss listener reads this flag and skips
		// onLevelEnd(false).
		levelSolved = true;
		onLevelEnd(true);
		solutionCorrect = true;

		return solutionCorrect;
	}

	/**
	 * If an interstitial is loaded, WaitActivity is started for request code 368 with a success
	 * flag, plus removeCongratulationText on failure, and onActivityResult continues. Otherwise a
	 * success opens the win dialog at once and a failure does nothing further.
	 */
	private void onLevelEnd(boolean success) {
		try {
			AdManager.getInstance(this).loadInterstitial(this, AdManager.interstitialUnitId);
			if (AdManager.getInstance(getApplicationContext()).isInterstitialLoaded()) {
				Intent waitActivity = new Intent(this, WaitActivity.class);
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("success", success);
				if (!success) {
					map.put("removeCongratulationText", true);
				}
				IntentHelper.getInstance().putExtrasFromMap(waitActivity, map);

				startActivityForResult(waitActivity, 368);
			} else {
				if (success) {
					showWinDialog();
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 368 matches the WaitActivity launch in onLevelEnd; the success flag comes back in
		// the result data.
		if (requestCode == 368) {
			final boolean success = data.getBooleanExtra("success", false);

			if (AdManager.getInstance(getApplicationContext()).isInterstitialLoaded()) {
				// The win dialog waits until the interstitial is closed, and appears only for a
				// success and only if the interstitial is still loaded here.
				AdManager.AdCloseListener listener = new AdManager.AdCloseListener() {
					@Override
					public void onClose() {
						if (success) {
							showWinDialog();
						}
					}
				};

				AdManager.getInstance(this).showInterstitial(listener);
			}
		}
	}

	/**
	 * Grants 5 coins, records the picture as solved, plays the win sound and shows a dialog that
	 * cannot be cancelled, so its OK button, which also finishes the activity, is the only way
	 * out.
	 */
	private void showWinDialog() {
		GameApplication app = GameApplication.getInstance(this);
		app.addCoins(5);
		coinsText.setText(String.valueOf(app.getCoins()));

		String category = getIntent().getStringExtra("Chosen Category");
		// The key format Category_<category>_Picture_<item> in the "Game Key" preferences is the
		// one GameApplication.refreshPictureStates reads back to mark solved pictures.
		String itemReference = "Category_" + category + "_" + "Picture_" + chosenItem;

		PrefsHelper.getInstance("Game Key", this).putBoolean(itemReference, true);

		SoundPlayer sound = new SoundPlayer(GameActivity.this, false, SoundPlayer.releaseOnCompletion, R.raw.win_sound);
		sound.play();

		final Dialog winDialog = new Dialog(this, R.style.custom_dialog);

		WindowHelper.getInstance().setDialogFullscreen(winDialog);
		WindowHelper.getInstance().removeDialogTitleBar(winDialog);

		winDialog.setContentView(R.layout.dialog_win);
		Button okButton = (Button) winDialog.findViewById(R.id.buttonOK);

		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				winDialog.cancel();
				finish();
			}
		});

		TextView dollarTextView = (TextView) winDialog.findViewById(R.id.textViewDollarValueWinDialog);
		// Fixed text that has to stay in step with the addCoins(5) above.
		String prizeString = "+5";
		dollarTextView.setText(prizeString);

		TextView puzzleWordTextView = (TextView) winDialog.findViewById(R.id.textViewPuzzleWinDialog);

		String answer = puzzleWord.replace("_", " ").toUpperCase(Locale.ENGLISH);
		puzzleWordTextView.setText(answer);

		winDialog.setCancelable(false);
		winDialog.setCanceledOnTouchOutside(false);

		Window window = winDialog.getWindow();
		window.setWindowAnimations(R.style.custom_dialog);

		winDialog.show();
	}

	/**
	 * Returns a letter to the first empty pool cell, scanning each row of 7 from column 6 down to
	 * 0; with index i*7+j the order is cells 6..0, then 13..7. If all 14 cells are full, nothing
	 * happens.
	 */
	public void placeLetterInGrid(char letter) {
		AdManager.getInstance(this).loadInterstitial(this, AdManager.interstitialUnitId);
		int rows = 2;

		for (int i = 0; i < rows; i++) {

			for (int j = 6; j >= 0; j--) {
				TextView letterBox = (TextView) letterGrid.getChildAt(i * 7 + j);
				if (letterBox.getText().length() == 0) {
					letterBox.setText("" + letter);
					return;
				}
			}
		}
	}

	/**
	 * Offers, for 60 coins, to clear every letter that cannot belong to the answer; after one paid
	 * use the button is disabled for the rest of this level.
	 */
	public void onRecycleClick(final View view) {
		SoundPlayer sound = new SoundPlayer(GameActivity.this, false, SoundPlayer.releaseOnCompletion, R.raw.button_click);
		sound.play();

		View.OnClickListener ocl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int price = 60;
				GameApplication app = GameApplication.getInstance(GameActivity.this);
				// addCoins refuses a charge that would drive the balance below zero, returning
				// false without deducting, which selects the toast branch.
				boolean coinsEnough = app.addCoins(-price);
				if (coinsEnough) {
					recycleWrongLetters();
					view.setEnabled(false);
					((ImageView) view).setImageResource(R.drawable.recycle_disabled);

					coinsText.setText(String.valueOf(app.getCoins()));
					mDialog.cancel();
				} else {
					mDialog.cancel();

					String message = getResources().getString(R.string.coins_not_enough);
					Toast.makeText(GameActivity.this, message, Toast.LENGTH_SHORT).show();
				}
			}
		};

		String message = getResources().getString(R.string.recycle_message) + " 60 "
				+ getResources().getString(R.string.coins) + getResources().getString(R.string.mark_);
		showConfirmDialog(message, R.drawable.recycle_normal, ocl, false);
	}

	/**
	 * Costs 20 coins. Dismissing this dialog, whether by yes, no or outside touch, calls
	 * onLevelEnd(false), unless the revealed letter solved the puzzle.
	 */
	public void onRevealClick(View view) {
		SoundPlayer sound = new SoundPlayer(GameActivity.this, false, SoundPlayer.releaseOnCompletion, R.raw.button_click);
		sound.play();

		View.OnClickListener ocl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int price = 20;
				GameApplication app = GameApplication.getInstance(GameActivity.this);
				boolean coinsEnough = app.addCoins(-price);
				if (coinsEnough) {
					// revealNextLetter runs before mDialog.cancel, so if it completes the answer,
					// levelSolved is already true when the dismiss listener checks it.
					revealNextLetter();
					coinsText.setText(String.valueOf(app.getCoins()));
					mDialog.cancel();
				} else {
					mDialog.cancel();

					String message = getResources().getString(R.string.coins_not_enough);
					Toast.makeText(GameActivity.this, message, Toast.LENGTH_SHORT).show();
				}
			}
		};

		String message = getResources().getString(R.string.reveal_message) + " 20 "
				+ getResources().getString(R.string.coins) + getResources().getString(R.string.mark_);
		showConfirmDialog(message, R.drawable.reveal_normal, ocl, true);
	}

	/**
	 * Pays 10 coins as soon as the share screen is launched and counts the share; once three
	 * shares are recorded, the share button is hidden.
	 */
	public void onShareGameClick(final View view) {
		try {
			SoundPlayer sound = new SoundPlayer(GameActivity.this, false, SoundPlayer.releaseOnCompletion,
					R.raw.button_click);
			sound.play();

			View.OnClickListener ocl = new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					GameApplication app = GameApplication.getInstance(GameActivity.this);
					int reward = 10;
					app.addCoins(reward);
					shareRewardPending = true;
					ShareHelper.getInstance().shareApp(GameActivity.this, getPackageName());
					app.setSharingTimes(app.getSharingTimes() + 1);
					if (app.hasSharedEnough()) {
						view.setVisibility(View.INVISIBLE);
					}
					mDialog.cancel();
				}
			};

			String message = getResources().getString(R.string.share_to_get_coins_message) + " 10 "
					+ getResources().getString(R.string.coins) + getResources().getString(R.string.mark_);
			showConfirmDialog(message, R.drawable.share_normal, ocl, false);
		} catch (Exception e) {
		}
	}

	public void onShareScreenClick(View view) {
		try {
			SoundPlayer sound = new SoundPlayer(GameActivity.this, false, SoundPlayer.releaseOnCompletion,
					R.raw.button_click);
			sound.play();

			View.OnClickListener ocl = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Available because drawing cache was enabled in setupViews. When it is null,
					// the drawable resolved from the picture key chosenItem is shared instead.
					Bitmap bitmap = rootLayout.getDrawingCache();
					if (bitmap == null) {
						int resourceId = ConstantResolver.getInstance().getConstantValue(BackgroundKeys.Background.class, chosenItem);
						Drawable drawable = getResources().getDrawable(resourceId);
						BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
						bitmap = bitmapDrawable.getBitmap();
					}
					ShareHelper.getInstance().shareImage(GameActivity.this, bitmap);
					mDialog.cancel();
				}
			};

			String message = getResources().getString(R.string.share_image_message);
			showConfirmDialog(message, R.drawable.help_normal, ocl, false);
		} catch (Exception e) {
		}
	}

	/**
	 * Builds the yes/no dialog used by every paid or share action and stores it in mDialog for the
	 * supplied yes handler to cancel; no, back and outside touches also cancel it.
	 * endLevelOnDismiss is true only for reveal, so only that dialog can end the level when it
	 * goes away.
	 */
	private void showConfirmDialog(String message, int imageResourceId, View.OnClickListener ocl,
			final boolean endLevelOnDismiss) {
		mDialog = new Dialog(this, R.style.custom_dialog);

		WindowHelper.getInstance().setDialogFullscreen(mDialog);
		WindowHelper.getInstance().removeDialogTitleBar(mDialog);

		mDialog.setContentView(R.layout.dialog_exit);
		Button yesButton = (Button) mDialog.findViewById(R.id.buttonYes);
		yesButton.setOnClickListener(ocl);

		Button noButton = (Button) mDialog.findViewById(R.id.buttonNo);

		noButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.cancel();
			}
		});

		ImageView imageView = (ImageView) mDialog.findViewById(R.id.imageViewExitDialog);
		imageView.setImageResource(imageResourceId);

		TextView textView = (TextView) mDialog.findViewById(R.id.textViewMessageExitDialog);
		textView.setText(message);

		mDialog.setCancelable(true);
		mDialog.setCanceledOnTouchOutside(true);

		Window window = mDialog.getWindow();
		window.setWindowAnimations(R.style.custom_dialog);

		mDialog.show();

		// Attached after show(), yet it still fires on any later cancel, including the one the yes
		// handler makes.
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				if (endLevelOnDismiss && !levelSolved) {
					onLevelEnd(false);
				}
			}
		});
	}

	/**
	 * Treats the answer as a bag of letters: each filled box, answer rows first and then the pool
	 * grid, consumes one matching letter via replaceFirst, and a box whose letter has no copy left
	 * is emptied. Example: answer ABA, boxes A and C, pool A, A, B, D. A leaves BA and C is
	 * cleared; in the pool, A leaves B, the second A is cleared, B leaves nothing and D is
	 * cleared. Counts matter, not positions.
	 */
	private void recycleWrongLetters() {
		String word = puzzleWord.replace("_", "");
		word = word.toUpperCase(Locale.ENGLISH);

		for (int k = 0; k < solutionRows.getChildCount(); k++) {
			GridView currentGridView = (GridView) solutionRows.getChildAt(k);
			for (int i = 0; i < currentGridView.getChildCount(); i++) {
				TextView letterBox = (TextView) currentGridView.getChildAt(i);
				String letter = (String) letterBox.getText();
				if (letter.length() > 0) {
					if (word.contains(letter)) {
						word = word.replaceFirst(letter, "");
					} else {
						letterBox.setText("");
					}
				}
			}
		}

		for (int i = 0; i < letterGrid.getChildCount(); i++) {
			TextView letterBox = (TextView) letterGrid.getChildAt(i);
			String letter = (String) letterBox.getText();
			if (letter.length() > 0) {
				if (word.contains(letter)) {
					word = word.replaceFirst(letter, "");
				} else {
					letterBox.setText("");
				}
			}
		}
	}

	// Puts the correct letter into the first wrong or empty answer box and locks it.
	private void revealNextLetter() {
		String word = puzzleWord.replace("_", "");
		word = word.toUpperCase(Locale.ENGLISH);
		int letterIndex = 0;
		for (int k = 0; k < solutionRows.getChildCount(); k++) {
			GridView currentGridView = (GridView) solutionRows.getChildAt(k);
			for (int i = currentGridView.getChildCount() - 1; i >= 0; i--) {
				TextView letterBox = (TextView) currentGridView.getChildAt(i);
				String letter = (String) letterBox.getText();
				// An empty box never equals the expected letter, so the first empty box is chosen
				// as well as a wrong one.
				String expectedLetter = word.substring(letterIndex, letterIndex + 1);

				if (!letter.equals(expectedLetter)) {
					// The box goes to its row's own item-click listener as if tapped. Then
					// clearLetter takes one copy of the expected letter out of the pool, or out of
					// the answer boxes, and selectLetter places it again.
					currentGridView.getOnItemClickListener().onItemClick(null, letterBox, i, 0);
					clearLetter(expectedLetter.charAt(0));
					selectLetter(expectedLetter.charAt(0));
					letterBox.setTextColor(Color.GREEN);
					letterBox.setOnClickListener(null);
					return;
				}

				letterIndex++;
			}
		}
	}

	/**
	 * Removes one copy of the letter: the first matching pool cell if any, otherwise the first
	 * match found scanning answer rows from the last row up and each row by ascending child index.
	 */
	private void clearLetter(char expectedLetter) {
		for (int i = 0; i < letterGrid.getChildCount(); i++) {
			TextView letterBox = (TextView) letterGrid.getChildAt(i);
			String letter = (String) letterBox.getText();
			if (letter.length() > 0 && expectedLetter == letter.charAt(0)) {
				letterBox.setText("");
				return;
			}
		}

		for (int k = solutionRows.getChildCount() - 1; k >= 0; k--) {
			GridView currentGridView = (GridView) solutionRows.getChildAt(k);
			for (int i = 0; i < currentGridView.getChildCount(); i++) {
				TextView letterBox = (TextView) currentGridView.getChildAt(i);
				String letter = (String) letterBox.getText();
				if (letter.length() > 0 && expectedLetter == letter.charAt(0)) {
					letterBox.setText("");
					return;
				}
			}
		}
	}

	public void onBackClicked(View view) {
		onBackPressed();
	}

	/**
	 * Handles a tap on a pool cell. Empty cells are ignored, and the cell is blanked only when
	 * selectLetter found a free answer box, so no letter is lost while the answer is full.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GameApplication.getInstance(this).countLetterClick();
		AdManager.getInstance(this).loadInterstitial(this, AdManager.interstitialUnitId);
		SoundPlayer sound = new SoundPlayer(GameActivity.this, false, SoundPlayer.releaseOnCompletion, R.raw.letter_click);
		sound.play();
		TextView letterBox = (TextView) view;
		String letterString = (String) letterBox.getText();		
		if(letterString.length() != 0){
			char letter = letterString.charAt(0);
			
			if (selectLetter(letter)) {
				letterBox.setText("");
			} 
		}
	}

	/**
	 * useResourceImages picks between asset files and drawable resources; in the asset branch the
	 * loaded background is cached in GameApplication's static field, so later levels reuse it
	 * instead of reading the asset again.
	 */
	private void applyBackground() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayoutRoot);
		if (!GameApplication.getInstance(this).useResourceImages()) {
			Drawable backgroundDrawable = GameApplication.getInstance(this).getBackgroundDrawable();

			if (backgroundDrawable == null) {
				backgroundDrawable = AssetImageLoader.loadDrawable(this, "all_backgrounds/game_background.dat");
				GameApplication.getInstance(this).setBackgroundDrawable(backgroundDrawable);
			}

			layout.setBackgroundDrawable(backgroundDrawable);
		} else {
			int resourceId = ConstantResolver.getInstance().getConstantValue(BackgroundKeys.Background.class, "game_background");
			layout.setBackgroundResource(resourceId);
		}
	}

	/**
	 * Same switch as applyBackground; in the asset branch the picture comes from
	 * all_images/<key>.dat and is not cached.
	 */
	private void loadPuzzleImage(RoundedImageView imageView, String pictureNameKey) {
		if (!GameApplication.getInstance(this).useResourceImages()) {
			Drawable drawable = AssetImageLoader.loadDrawable(this, "all_images/" + pictureNameKey + ".dat");
			imageView.setImageDrawable(drawable);
		} else {
			int resourceId = ConstantResolver.getInstance().getConstantValue(BackgroundKeys.Background.class, pictureNameKey);
			imageView.setImageResource(resourceId);
		}
	}
}

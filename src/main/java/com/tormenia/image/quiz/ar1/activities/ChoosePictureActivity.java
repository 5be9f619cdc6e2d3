/*
 * Shows the pictures of one category, named by the launching intent's "Chosen Category" extra, as
 * a two-column grid with the player's coin count, a background and a banner ad. onCreate prepares
 * the window, reads the category and its picture names once, and sets the background. onStart runs
 * every time the screen becomes visible: it reloads the unlocked flags from preferences and builds
 * a new adapter, so progress made in GameActivity shows on return. The picture names, the unlocked
 * flags and the repository list are matched by index, and onItemClick relies on that: an unlocked
 * picture shows its answer in a toast, and a locked one opens GameActivity.
 */
package com.tormenia.image.quiz.ar1.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.tormenia.image.quiz.ar1.BackgroundKeys;
import com.tormenia.image.quiz.ar1.R;
import com.tormenia.image.quiz.ar1.adapters.PictureAdapter;
import com.tormenia.image.quiz.ar1.data.AdManager;
import com.tormenia.image.quiz.ar1.data.QuizRepository;
import com.tormenia.image.quiz.ar1.util.AssetImageLoader;
import com.tormenia.image.quiz.ar1.util.PrefsHelper;
import com.google.android.gms.ads.AdView;
import com.dalriren.ads.ConnectivityHelper;
import com.dalriren.util.ConstantResolver;
import com.dalriren.util.SoundPlayer;
import com.dalriren.util.WindowHelper;

import java.util.ArrayList;
import java.util.List;

public class ChoosePictureActivity extends Activity implements OnItemClickListener {
    private TextView coinsTextView;
    private GridView pictureGrid;
    /**
     * One flag per picture, in the same order as the repository's picture list; rebuilt in onStart
     * and read by grid position in onItemClick.
     */
    private ArrayList<Boolean> unlockedFlags;
    private String chosenCategory;
    /**
     * Read once in initViews and handed to each new adapter as its item list.
     */
    private ArrayList<String> pictureNames;
    private RelativeLayout adHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowHelper.getInstance().setActivityFullscreen(this);
        WindowHelper.getInstance().removeActivityTitleBar(this);
        setContentView(R.layout.activity_choose_picture);
        initViews();
        applyBackground();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called again on every resume, in addition to the call in initViews.
        GameApplication.getInstance(this).refreshPictureStates();
        refreshAd();
    }

    private void refreshAd() {
        try {
            adHolder = (RelativeLayout) findViewById(R.id.relativeLayoutAdHolder);
            // Going offline only hides the holder; the code below still asks for a banner.
            if (adHolder != null && !ConnectivityHelper.isOnline(ChoosePictureActivity.this)) {
                adHolder.setVisibility(View.GONE);
            }

            // When no banner comes back, the holder is left as it is.
            AdView newAd = AdManager.getInstance(ChoosePictureActivity.this).loadBanner(this);
            if (newAd != null) {
                // Detach the banner from its old parent and replace any banner already in the holder.
                RelativeLayout oldAdParent = (RelativeLayout) newAd.getParent();
                if (oldAdParent != null) {
                    // Only the first AdView found is removed; the loop stops at once because the
                    // child count was cached and removing a child shifts later indices.
                    int count = oldAdParent.getChildCount();
                    for (int index = 0; index < count; index++) {
                        View child = oldAdParent.getChildAt(index);
                        if (child instanceof AdView) {
                            oldAdParent.removeViewAt(index);
                            break;
                        }
                    }
                }
                RelativeLayout adHolder = (RelativeLayout) findViewById(R.id.relativeLayoutAdHolder);
                // The holder is cleared of at most one existing AdView before the new banner is
                // added.
                for (int index = 0; index < adHolder.getChildCount(); index++) {
                    View child = adHolder.getChildAt(index);
                    if (child instanceof AdView) {
                        adHolder.removeViewAt(index);
                        break;
                    }
                }
                // The banner wraps its content and sits at the bottom of the holder.
                LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                adHolder.addView(newAd, layoutParams);
                return;
            }

        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Appending "" turns the numeric coin count into text for the view.
        coinsTextView.setText(GameApplication.getInstance(this).getCoins() + "");
        // Runs on each start, for example after returning from GameActivity, so the flags and a
        // fresh adapter reflect the saved state.
        unlockedFlags = loadUnlockedFlags();
        PictureAdapter adapter = new PictureAdapter(this,
                android.R.layout.simple_list_item_1,
                pictureNames,
                unlockedFlags);
        pictureGrid.setAdapter(adapter);
    }

    private void initViews() {
        GameApplication.getInstance(this).refreshPictureStates();
        coinsTextView = (TextView) findViewById(R.id.textViewCoins);
        pictureGrid = (GridView) findViewById(R.id.gridViewPictures);
        // The same spacing dimension is used for both the horizontal and the vertical gaps.
        pictureGrid.setNumColumns(2);
        final int SPACING = (int) getResources().getDimension(R.dimen.grid_view_picutres_spacing);
        pictureGrid.setHorizontalSpacing(SPACING);
        pictureGrid.setVerticalSpacing(SPACING);
        pictureGrid.setOnItemClickListener(this);
        chosenCategory = getIntent().getStringExtra("Chosen Category");
        pictureNames = loadPictureNames();
    }

    private ArrayList<String> loadPictureNames() {
        // The cast requires the repository to hand back an actual ArrayList; any other List type
        // throws ClassCastException here.
        return (ArrayList<String>) QuizRepository.getInstance(this).getPicturesInCategory(chosenCategory);
    }

    private ArrayList<Boolean> loadUnlockedFlags() {
        ArrayList<Boolean> flags = new ArrayList<Boolean>();
        List<String> picNames = QuizRepository.getInstance(this).getPicturesInCategory(chosenCategory);
        int picCount = picNames.size();
        for (int i = 0; i < picCount; i++) {
            // Example: category "animals" and picture "cat" give the key
            // "Category_animals_Picture_cat" in the "Game Key" preferences, and a picture with no
            // stored value counts as locked.
            String key = "Category_" + chosenCategory + "_Picture_" + picNames.get(i);
            flags.add(PrefsHelper.getInstance("Game Key", this).getBoolean(key, false));
        }
        return flags;
    }

    public void onBackClicked(View v) {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        QuizRepository repository = QuizRepository.getInstance(this);
        // pos indexes this list, which has the same order that loadUnlockedFlags used to build the
        // flags.
        List<String> picNames = repository.getPicturesInCategory(chosenCategory);
        if (unlockedFlags.get(pos).booleanValue()) {
            // Underscores in the stored answer become spaces, so "polar_bear" is shown as "polar
            // bear".
            Toast.makeText(this, repository.getAnswerForPicture(picNames.get(pos)).replace("_", " "), Toast.LENGTH_SHORT).show();
        } else {
            // The click sound plays only when a locked picture is chosen.
            new SoundPlayer(this, false, SoundPlayer.releaseOnCompletion, R.raw.button_click).play();
            Intent intent = new Intent(this, GameActivity.class);
            intent.putExtra("Chosen Item", picNames.get(pos));
            intent.putExtra("Chosen Category", chosenCategory);
            startActivity(intent);
        }
    }

    private void applyBackground() {
        LinearLayout root = (LinearLayout) findViewById(R.id.linearLayoutRoot);
        // When asset images are used, the drawable is cached on the application object: the first
        // call loads it from the asset file, and later calls reuse the cached copy. Otherwise a
        // resource id is looked up by the name "game_background" in BackgroundKeys.Background.
        if (!GameApplication.getInstance(this).useResourceImages()) {
            Drawable background = GameApplication.getInstance(this).getBackgroundDrawable();
            if (background == null) {
                background = AssetImageLoader.loadDrawable(this, "all_backgrounds/game_background.dat");
                GameApplication.getInstance(this).setBackgroundDrawable(background);
            }
            root.setBackgroundDrawable(background);
        } else {
            root.setBackgroundResource(
                    ConstantResolver.getInstance().getConstantValue(BackgroundKeys.Background.class, "game_background"));
        }
    }
}

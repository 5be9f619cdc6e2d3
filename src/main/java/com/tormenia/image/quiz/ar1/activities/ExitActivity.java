/*
 * Shows a dimmed, centered exit dialog that returns RESULT_OK with the boolean extra
 * "should_exit_game", which is true only when the exit image is tapped. onCreate calls
 * configureWindow first, because the title feature must be requested before the content is set.
 * configureWindow also computes dialogHeight, which onCreate then applies to the layout's
 * sub-root. setupViews loads a feature promo into the top image from a fixed list of package names
 * and layers a second drawable with it.
 */
package com.tormenia.image.quiz.ar1.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tormenia.image.quiz.ar1.R;
import com.dalriren.ads.AdLoader;
import com.tormenia.image.quiz.ar1.util.ScreenMetrics;

import java.util.Arrays;
import java.util.List;

public class ExitActivity extends Activity {

    /**
     * These are the candidate package names that AdLoader receives for the feature image.
     */
    private static final List<String> promoPackageNames = Arrays.asList(
            "com.violetrose.puzzle.drag.baby",
            "com.tormenia.puzzle.drag.princess.story",
            "com.mana.puzzle.charachter.animal",
            "com.tormenia.memory.animal",
            "com.mana.puzzle.blockbuliding1010");

    private ImageView adImage;
    private ImageView exitImage;
    private ImageView noImage;
    /**
     * Computed in configureWindow, then applied both to the window and to the sub-root layout's
     * height.
     */
    private int dialogHeight;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every other clicked view counts as "no"; here that is only the no image.
            switch (v.getId()) {
                case R.id.image_view_exit:
                    confirmExit((ImageView) v);
                    break;
                default:
                    declineExit((ImageView) v);
            }
        }
    };

    private void confirmExit(ImageView clickedImage) {
        // The image is dimmed as tap feedback just before the activity closes.
        clickedImage.setAlpha(0.7f);
        Intent result = new Intent();
        result.putExtra("should_exit_game", true);
        setResult(RESULT_OK, result);
        finish();
    }

    private void declineExit(ImageView clickedImage) {
        clickedImage.setAlpha(0.7f);
        Intent result = new Intent();
        result.putExtra("should_exit_game", false);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureWindow();
        setContentView(R.layout.activity_exit);
        LinearLayout exitActivitySubRoot = (LinearLayout) findViewById(R.id.linear_layout_exit_activity_sub_root);
        LayoutParams subRootLayoutParams
                = (LayoutParams) exitActivitySubRoot.getLayoutParams();
        // Edits the existing params object so the sub-root is as tall as the window.
        subRootLayoutParams.height = dialogHeight;
        // A touch outside closes the dialog without calling setResult, so the caller receives
        // RESULT_CANCELED.
        setFinishOnTouchOutside(true);
        setupViews();
    }

    private void setupViews() {
        adImage = (ImageView) findViewById(R.id.image_view_ad);
        exitImage = (ImageView) findViewById(R.id.image_view_exit);
        noImage = (ImageView) findViewById(R.id.image_view_no);
        AdLoader.getInstance().load(this, adImage, promoPackageNames, AdLoader.AdType.FEATURE, false);
        exitImage.setOnClickListener(clickListener);
        noImage.setOnClickListener(clickListener);
        Drawable drawable = adImage.getDrawable();
        // The image is wrapped only if AdLoader has already set a drawable; in a LayerDrawable,
        // index 1 is drawn over index 0.
        if (drawable != null) {
            Drawable[] drawableArray = new Drawable[2];
            drawableArray[0] = drawable;
            drawableArray[1] = getResources().getDrawable(R.drawable.background_for_feature_ad);
            LayerDrawable layerDrawable = new LayerDrawable(drawableArray);
            adImage.setImageDrawable(layerDrawable);
        }
    }

    // Sizes the dialog so the feature ad keeps its aspect ratio inside the weighted layout, centered on screen.
    private void configureWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams windowLayoutParams = getWindow().getAttributes();
        // TOP|LEFT gravity makes x and y absolute offsets from the top-left corner, which is why
        // centering is computed by hand below.
        windowLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        float activityWidthPercent
                = getResources().getInteger(R.integer.exit_activity_portrait_mode_activity_width_percent);
        float screenWidth = ScreenMetrics.getInstance(this).getScreenWidth();
        // Example: a 1080-pixel screen at 90 percent gives a width of 972.
        int width = (int) (screenWidth * activityWidthPercent * 0.01f);
        int featureAdWidth
                = getResources().getInteger(R.integer.exit_activity_feature_ad_original_width);
        int featureAdHeight
                = getResources().getInteger(R.integer.exit_activity_feature_ad_original_height);
        // Height-to-width ratio of the feature ad; an original size of 600 by 500 gives about
        // 0.833.
        float featureAdScale = featureAdHeight / (float) featureAdWidth;
        int headerWeight
                = getResources().getInteger(R.integer.exit_activity_header_weight);
        int adWeight
                = getResources().getInteger(R.integer.exit_activity_ad_weight);
        int footerWeight
                = getResources().getInteger(R.integer.exit_activity_footer_weight);
        float totalWeight = headerWeight + adWeight + footerWeight;
        // The ad gets adWeight/total of the height, so the dialog height is the ad's height times
        // total/adWeight. With weights 1, 4 and 1, a width of 972 and a ratio of 0.833, that is
        // 810 × 1.5 = 1215, before the offset below is added.
        dialogHeight
                = (int) (width * featureAdScale * (totalWeight / adWeight));
        dialogHeight += ScreenMetrics.getInstance(this).getDimensionOffset(2);
        windowLayoutParams.height = dialogHeight;
        windowLayoutParams.width = width;
        // Example: (1080 - 972) / 2 = 54 pixels from the left; y is centered in the same way.
        windowLayoutParams.x
                = (int) (0.5f * (ScreenMetrics.getInstance(this).getScreenWidth() - windowLayoutParams.width));
        windowLayoutParams.y
                = (int) (0.5f * (ScreenMetrics.getInstance(this).getScreenHeight() - windowLayoutParams.height));
        windowLayoutParams.alpha = 1.0f;
        // With FLAG_DIM_BEHIND set, the screen behind is darkened by 0.7 while the dialog itself
        // stays fully opaque.
        windowLayoutParams.dimAmount = 0.7f;
        getWindow().setAttributes(windowLayoutParams);
    }
}

/*
 * Checks the exit prompt. Its window is sized to a configured percentage of the screen width, and
 * each of its two buttons finishes it with RESULT_OK and a should_exit_game flag. It also shows a
 * promoted-app image that opens a store page when tapped.
 */
package com.tormenia.image.quiz.ar1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.tormenia.image.quiz.ar1.activities.ExitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    private static boolean shouldExitAfterClicking(int id) {
        ExitActivity activity = Robolectric.buildActivity(ExitActivity.class).setup().get();
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int percent = activity.getResources()
                .getInteger(R.integer.exit_activity_portrait_mode_activity_width_percent);
        // Integer maths as in the expected width: a 1080 px screen at 80 percent gives 864.
        assertEquals(screenWidth * percent / 100, activity.getWindow().getAttributes().width);
        activity.findViewById(id).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getBooleanExtra("should_exit_game", false);
    }

    @Test
    public void exitAnswersTrueAndNoAnswersFalse() {
        assertTrue(shouldExitAfterClicking(R.id.image_view_exit));
        // Each call builds a fresh activity, so both buttons are tried on an unfinished screen.
        assertFalse(shouldExitAfterClicking(R.id.image_view_no));
    }

    @Test
    public void showsAPromotedAppThatOpensItsStorePage() {
        ExitActivity activity = Robolectric.buildActivity(ExitActivity.class).setup().get();
        ImageView ad = (ImageView) activity.findViewById(R.id.image_view_ad);
        // Nothing is installed on the test device, so AdLoader finds a candidate and sets an
        // image.
        assertTrue(ad.getDrawable() != null);
        ad.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://details?id=com."));
    }
}

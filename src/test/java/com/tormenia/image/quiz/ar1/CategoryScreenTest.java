/*
 * Drives the category screen under Robolectric with the bundled quiz. The tests check what it
 * lists, where taps and Back lead, how label colours follow progress, and which prompt each launch
 * count brings. Progress is seeded through the "Game Key" preferences the game reads. Starting the
 * screen takes it through create and resume, then drains the main looper so posted work and
 * dialogs settle before any assertion.
 */
package com.tormenia.image.quiz.ar1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tormenia.image.quiz.ar1.activities.ChooseCategoryActivity;
import com.tormenia.image.quiz.ar1.activities.ChoosePictureActivity;
import com.tormenia.image.quiz.ar1.activities.ExitActivity;
import com.tormenia.image.quiz.ar1.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CategoryScreenTest {

    @Before
    public void setUp() {
        TestSupport.resetSingletons();
    }

    private static PrefsHelper prefs() {
        return PrefsHelper.getInstance("Game Key", RuntimeEnvironment.getApplication());
    }

    private static ChooseCategoryActivity start() {
        ChooseCategoryActivity activity = Robolectric.buildActivity(ChooseCategoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static TextView label(ListView list, int row) {
        // The label is the fourth child of the row's first child group, so this lookup breaks if
        // the row layout is reordered.
        return (TextView) ((ViewGroup) ((ViewGroup) list.getChildAt(row)).getChildAt(0)).getChildAt(3);
    }

    @Test
    public void listsTheCategoriesOpensOneAndAsksBeforeExiting() {
        ChooseCategoryActivity activity = start();
        // A first launch stores a run count of 1 under "Run Time".
        assertEquals(1, prefs().getInt("Run Time", 0));
        ListView list = (ListView) activity.findViewById(R.id.listViewCategories);
        // The bundled quiz has two categories of four pictures each, none solved yet.
        assertEquals(2, list.getChildCount());
        assertEquals("0/4", label(list, 0).getText().toString());
        assertEquals("0/4", label(list, 1).getText().toString());

        // Row 1 is the second category in file order, "shapes".
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChoosePictureActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("shapes", opened.getStringExtra("Chosen Category"));

        activity.onBackPressed();
        Intent exit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        // A false answer must leave the screen open; the true answer below must finish it.
        shadowOf(activity).receiveResult(exit, Activity.RESULT_OK, new Intent().putExtra("should_exit_game", false));
        assertFalse(activity.isFinishing());
        shadowOf(activity).receiveResult(exit, Activity.RESULT_OK, new Intent().putExtra("should_exit_game", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLabelTurnsGreenOnlyWhenTheWholeCategoryIsSolved() {
        for (String picture : new String[] {"red", "green", "yellow", "lightblue"}) {
            // Solved flags live under keys of the form Category_<category>_Picture_<picture>.
            prefs().putBoolean("Category_colours_Picture_" + picture, true);
        }
        prefs().putBoolean("Category_shapes_Picture_star", true);
        ListView list = (ListView) start().findViewById(R.id.listViewCategories);
        assertEquals("4/4", label(list, 0).getText().toString());
        // At 4/4 the label turns green; 1/4 below must not.
        assertEquals(Color.GREEN, label(list, 0).getCurrentTextColor());
        assertEquals("1/4", label(list, 1).getText().toString());
        assertFalse(label(list, 1).getCurrentTextColor() == Color.GREEN);
    }

    @Test
    public void theFifthRunAsksToShareTheSixthToRateTheSeventhNeither() {
        // Seeding 4 makes the next start the fifth run, which asks to share. Each later start adds
        // one, so the sixth asks to rate and the seventh shows nothing.
        prefs().putInt("Run Time", 4);
        start();
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.share_title),
                shadowOf(share).getTitle().toString());

        // Clears the recorded dialogs so the latest one belongs to the next start.
        ShadowAlertDialog.reset();
        ChooseCategoryActivity activity = start();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.rate_title), shadowOf(rate).getTitle().toString());
        // The rate button opens the store page of the app's own package.
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()),
                shadowOf(activity).getNextStartedActivity().getData());

        ShadowAlertDialog.reset();
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}

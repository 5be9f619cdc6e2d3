/*
 * Drives two screens from the library module. WaitActivity shows a congratulation text. After a
 * three-second delay it finishes with RESULT_OK and hands back the extras it was started with, and
 * a back press does not cut the wait short. LibraryMainActivity is checked for its text layout and
 * its options menu.
 */
package com.tormenia.image.quiz.ar1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dalriren.LibraryMainActivity;
import com.dalriren.activity.WaitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LibraryScreensTest {

    @Test
    public void theWaitScreenReturnsItsExtrasAfterThreeSeconds() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaitActivity.class)
                .putExtra("text", "word").putExtra("number", 5).putExtra("success", true);
        Activity activity = Robolectric.buildActivity(WaitActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textViewCongratulations).getVisibility());
        // Back is pressed before the delay runs out. The activity is still not finishing at 2900
        // ms, so the press neither finishes it nor shortens the wait.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(activity.isFinishing());

        // 2900 + 100 = 3000 ms in all, which reaches the delay and lets the posted finish run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // Each launch extra comes back with its type kept: the string "word", the int 5 and the
        // boolean true.
        assertEquals("word", result.getStringExtra("text"));
        assertEquals(5, result.getIntExtra("number", 0));
        assertTrue(result.getBooleanExtra("success", false));
    }

    @Test
    public void theWaitScreenHidesTheCongratulationWhenAsked() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaitActivity.class)
                .putExtra("removeCongratulationText", true);
        Activity activity = Robolectric.buildActivity(WaitActivity.class, intent).setup().get();
        // The text is INVISIBLE rather than GONE, so it still takes up its place in the layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.textViewCongratulations).getVisibility());
    }

    @Test
    public void theLibraryTestScreenShowsItsLayoutAndMenu() {
        LibraryMainActivity activity = Robolectric.buildActivity(LibraryMainActivity.class).setup().get();
        // The first child of the content frame is the root of the inflated layout, here a single
        // TextView.
        TextView content = (TextView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(R.string.library_test), content.getText().toString());
        // A PopupMenu supplies a real Menu to inflate into, so the activity's menu code can be
        // called directly.
        Menu menu = new PopupMenu(activity, content).getMenu();
        // Returning true is what lets the menu be shown. The settings item must be present with
        // its string title.
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals(activity.getString(R.string.settings), menu.findItem(R.id.action_settings).getTitle().toString());
    }
}

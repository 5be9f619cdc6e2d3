/*
 * Checks the picture grid of ChoosePictureActivity for the "colours" category. One picture is
 * marked solved in the "Game Key" preferences before the activity starts. That picture shows a
 * badge and only a toast when tapped, while an unsolved one starts GameActivity carrying the item
 * and category names. The back button finishes the screen.
 */
package com.tormenia.image.quiz.ar1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.tormenia.image.quiz.ar1.activities.ChoosePictureActivity;
import com.tormenia.image.quiz.ar1.activities.GameActivity;
import com.tormenia.image.quiz.ar1.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PictureGridTest {

    @Before
    public void setUp() {
        TestSupport.resetSingletons();
    }

    /**
     * Reaches the badge through the shape of a grid cell: the cell's second child, then that
     * group's first child. A change to the cell layout breaks this path.
     */
    private static View badge(GridView grid, int position) {
        return ((ViewGroup) ((ViewGroup) grid.getChildAt(position)).getChildAt(1)).getChildAt(0);
    }

    @Test
    public void showsTheSolvedBadgeAndOpensOnlyUnsolvedPictures() {
        // The key follows "Category_<category>_Picture_<item>", so this marks lightblue solved.
        // The assertions below find it at position 3.
        PrefsHelper.getInstance("Game Key", RuntimeEnvironment.getApplication())
                .putBoolean("Category_colours_Picture_lightblue", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoosePictureActivity.class)
                .putExtra("Chosen Category", "colours");
        ChoosePictureActivity activity = Robolectric.buildActivity(ChoosePictureActivity.class, intent).setup().get();
        // Runs work posted during setup, so the grid has its children before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) activity.findViewById(R.id.gridViewPictures);
        assertEquals(4, grid.getAdapter().getCount());
        // Position 0 is not marked, so its badge is GONE.
        assertEquals(View.GONE, badge(grid, 0).getVisibility());
        assertEquals(View.VISIBLE, badge(grid, 3).getVisibility());

        grid.performItemClick(grid.getChildAt(3), 3, 0);
        assertEquals("أزرق فاتح", ShadowToast.getTextOfLatestToast());
        // Tapping a solved picture starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        // Position 0 is the picture named "red".
        assertEquals("red", game.getStringExtra("Chosen Item"));
        assertEquals("colours", game.getStringExtra("Chosen Category"));

        // The handler accepts a null view.
        activity.onBackClicked(null);
        assertTrue(activity.isFinishing());
    }
}

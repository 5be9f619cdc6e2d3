/*
 * Checks GameApplication's coin balance and sharing threshold under Robolectric. Each test clears
 * the cached singletons first, so getInstance builds a new object that starts from stored state
 * and not from another test's memory.
 */
package com.tormenia.image.quiz.ar1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tormenia.image.quiz.ar1.activities.GameApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameApplicationTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Without this, the static instance kept from an earlier test would carry its coin balance
        // into this one.
        TestSupport.resetSingletons();
    }

    @Test
    public void theFirstRunGivesThreeHundredCoinsThatAreKept() {
        GameApplication app = GameApplication.getInstance(context);
        assertEquals(300, app.getCoins());
        app.addCoins(-20);
        // Dropping the cached instance here means the 280 read back can only come from what
        // addCoins stored, not from the old object's field.
        TestSupport.resetSingletons();
        assertEquals(280, GameApplication.getInstance(context).getCoins());
    }

    @Test
    public void coinsMayReachZeroButNotGoBelow() {
        GameApplication app = GameApplication.getInstance(context);
        // Spending 301 against 300 is refused and leaves the balance unchanged. Spending exactly
        // 300 is accepted and lands on 0.
        assertFalse(app.addCoins(-301));
        assertEquals(300, app.getCoins());
        assertTrue(app.addCoins(-300));
        assertEquals(0, app.getCoins());
    }

    @Test
    public void sharingIsEnoughAtThreeTimes() {
        GameApplication app = GameApplication.getInstance(context);
        // Two shares fall short and three meet the threshold.
        app.setSharingTimes(2);
        assertFalse(app.hasSharedEnough());
        app.setSharingTimes(3);
        assertTrue(app.hasSharedEnough());
    }
}

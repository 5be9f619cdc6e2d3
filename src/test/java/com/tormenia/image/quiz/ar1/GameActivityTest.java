/*
 * Plays levels of the spelling screen under Robolectric, opening GameActivity for a picture and
 * category and tapping cells in the letter pool and the answer rows. A correct spelling goes
 * through WaitActivity, adds five coins and stores the picture as solved. A full wrong answer
 * flashes without cost. Removing wrong letters costs 60 coins and revealing a letter costs 20, and
 * either is refused when coins fall short. Sharing the game pays ten coins and the offer hides
 * after three shares. The tests expect 300 coins at the start, and each tap drains the main looper
 * so updates land before the next check.
 */
package com.tormenia.image.quiz.ar1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.tormenia.image.quiz.ar1.activities.GameActivity;
import com.tormenia.image.quiz.ar1.activities.GameApplication;
import com.tormenia.image.quiz.ar1.util.PrefsHelper;
import com.dalriren.activity.WaitActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * The answer of the picture "red": four letters, one per box.
     */
    private static final String ANSWER = "أحمر";

    private GameActivity activity;
    private GridView pool;
    private GridView answerRow;

    @Before
    public void setUp() {
        TestSupport.resetSingletons();
    }

    /**
     * The picture and category travel as the intent extras "Chosen Item" and "Chosen Category";
     * the first answer row is the first child of the solution list.
     */
    private void start(String picture, String category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra("Chosen Item", picture)
                .putExtra("Chosen Category", category);
        activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        pool = (GridView) activity.findViewById(R.id.gridViewLettersList);
        answerRow = (GridView) ((ListView) activity.findViewById(R.id.solutionListView)).getChildAt(0);
    }

    private String poolLetters() {
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < pool.getChildCount(); i++) {
            letters.append(((TextView) pool.getChildAt(i)).getText());
        }
        return letters.toString();
    }

    /**
     * Taps the first pool cell showing the letter and idles the looper. Failing with the pool's
     * contents makes a missing letter easy to diagnose.
     */
    private void tapPoolLetter(char letter) {
        for (int i = 0; i < pool.getChildCount(); i++) {
            TextView cell = (TextView) pool.getChildAt(i);
            if (cell.getText().toString().equals(String.valueOf(letter))) {
                pool.performItemClick(cell, i, 0);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + letter + " in the pool " + poolLetters());
    }

    /** The answer boxes in fill order, which runs from the last child to the first. */
    private TextView box(int index) {
        // With four boxes, index 0 maps to child 3 and index 3 to child 0.
        return (TextView) answerRow.getChildAt(answerRow.getChildCount() - 1 - index);
    }

    private int coins() {
        return GameApplication.getInstance(activity).getCoins();
    }

    @Test
    public void spellingTheAnswerWinsFiveCoinsAndStoresThePictureAsSolved() {
        start("red", "colours");
        // 14 pool letters, which must include every letter of the answer.
        assertEquals(14, pool.getChildCount());
        for (char letter : ANSWER.toCharArray()) {
            assertTrue(poolLetters().indexOf(letter) >= 0);
        }
        for (char letter : ANSWER.toCharArray()) {
            tapPoolLetter(letter);
        }

        // The win starts WaitActivity for a result. The test builds that activity, advances the
        // clock three seconds so it can finish, then passes its result back to the game.
        Intent waitIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WaitActivity.class.getName(), waitIntent.getComponent().getClassName());
        Activity wait = Robolectric.buildActivity(WaitActivity.class, waitIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(activity).receiveResult(waitIntent, Activity.RESULT_OK, shadowOf(wait).getResultIntent());

        // 300 starting coins plus the five-coin reward.
        assertEquals(305, coins());
        assertTrue(PrefsHelper.getInstance("Game Key", activity).getBoolean("Category_colours_Picture_red", false));
        TextView answer = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textViewPuzzleWinDialog);
        assertEquals(ANSWER, answer.getText().toString());
        // OK in the win dialog must finish the level.
        TestSupport.clickInLatestDialog(R.id.buttonOK);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingAFilledBoxGivesItsLetterBackAndAFullWrongAnswerFlashes() {
        start("red", "colours");
        String before = poolLetters();
        char wrongFirst = 0;
        for (char letter : before.toCharArray()) {
            if (letter != ANSWER.charAt(0)) {
                wrongFirst = letter;
                break;
            }
        }
        tapPoolLetter(wrongFirst);
        assertEquals(String.valueOf(wrongFirst), box(0).getText().toString());
        // Fill index 0 sits at the last child position; tapping it empties the box and returns its
        // letter, restoring the pool's first length.
        answerRow.performItemClick(box(0), answerRow.getChildCount() - 1, 0);
        assertEquals("", box(0).getText().toString());
        assertEquals(before.length(), poolLetters().length());

        // After the wrong first letter, whatever is first in the pool fills the rest, so the
        // answer ends full but wrong.
        tapPoolLetter(wrongFirst);
        for (int i = 1; i < ANSWER.length(); i++) {
            tapPoolLetter(poolLetters().charAt(0));
        }
        // A full wrong answer shows the wrong background and costs nothing: coins stay at 300.
        assertEquals(R.drawable.solution_letter_background_wrong,
                shadowOf(box(0).getBackground()).getCreatedFromResId());
        assertEquals(300, coins());
    }

    @Test
    public void anAnswerOfTwoWordsGetsTwoRowsOfBoxes() {
        start("lightblue", "colours");
        ListView rows = (ListView) activity.findViewById(R.id.solutionListView);
        assertEquals(2, rows.getChildCount());
        assertEquals(4, ((GridView) rows.getChildAt(0)).getChildCount());
        assertEquals(4, ((GridView) rows.getChildAt(1)).getChildCount());
    }

    @Test
    public void removingWrongLettersCostsSixtyCoinsAndDisablesTheButton() {
        start("red", "colours");
        View recycle = activity.findViewById(R.id.imageViewRecycle);
        activity.onRecycleClick(recycle);
        TestSupport.clickInLatestDialog(R.id.buttonYes);
        // 300 - 60 = 240; the button is then disabled and the pool holds exactly the answer's
        // letters.
        assertEquals(240, coins());
        assertFalse(recycle.isEnabled());
        String left = poolLetters();
        assertEquals(ANSWER.length(), left.length());
        for (char letter : ANSWER.toCharArray()) {
            assertTrue(left.indexOf(letter) >= 0);
        }
    }

    @Test
    public void aHintIsRefusedWhenCoinsAreShort() {
        start("red", "colours");
        // Leaves 50 coins, below the 60 that removal costs, so it is refused with a toast, and
        // both the coins and the button stay as they were.
        GameApplication.getInstance(activity).addCoins(-250);
        View recycle = activity.findViewById(R.id.imageViewRecycle);
        activity.onRecycleClick(recycle);
        TestSupport.clickInLatestDialog(R.id.buttonYes);
        assertEquals(50, coins());
        assertTrue(recycle.isEnabled());
        assertEquals(activity.getString(R.string.coins_not_enough), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void revealingALetterCostsTwentyCoinsAndFillsTheFirstWrongBox() {
        start("red", "colours");
        tapPoolLetter(ANSWER.charAt(0));
        char wrong = 0;
        for (char letter : poolLetters().toCharArray()) {
            if (letter != ANSWER.charAt(1)) {
                wrong = letter;
                break;
            }
        }
        // Box 0 now holds a right letter and box 1 a wrong one.
        tapPoolLetter(wrong);
        activity.onRevealClick(activity.findViewById(R.id.imageViewSolveLetter));
        TestSupport.clickInLatestDialog(R.id.buttonYes);
        // 300 - 20 = 280. The reveal replaces the wrong letter in box 1 and leaves box 2 empty, so
        // it targets the first wrong box, not the first empty one.
        assertEquals(280, coins());
        assertEquals(ANSWER.substring(0, 1), box(0).getText().toString());
        assertEquals(ANSWER.substring(1, 2), box(1).getText().toString());
        assertEquals("", box(2).getText().toString());
    }

    @Test
    public void revealingTheLastLetterEndsTheLevelOnceWithTheWin() {
        start("red", "colours");
        for (int i = 0; i < ANSWER.length() - 1; i++) {
            tapPoolLetter(ANSWER.charAt(i));
        }
        activity.onRevealClick(activity.findViewById(R.id.imageViewSolveLetter));
        TestSupport.clickInLatestDialog(R.id.buttonYes);
        shadowOf(Looper.getMainLooper()).idle();
        // Filling the last box by reveal must start the result screen once with success set; a
        // second queued start would mean the win fired twice.
        assertTrue(shadowOf(activity).getNextStartedActivityForResult().intent.getBooleanExtra("success", false));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void aRecycledPoolCellShowsTheLetterOfItsNewPlace() {
        start("red", "colours");
        // Builds a cell for position 0 and passes it back as the recycled view for position 7; the
        // adapter must rebind its letter rather than keep the one from position 0.
        View cellBuiltForFirstPlace = pool.getAdapter().getView(0, null, pool);
        TextView cell = (TextView) pool.getAdapter().getView(7, cellBuiltForFirstPlace, pool);
        assertEquals(((TextView) pool.getChildAt(7)).getText().toString(), cell.getText().toString());
    }

    /**
     * Registers one app that takes a text/plain ACTION_SEND so ShareChecker finds a target;
     * without it the share offer stays hidden, as the next test but one expects.
     */
    private static void addShareTarget() {
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = "com.example.messages";
        target.activityInfo.name = "Share";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), target);
    }

    @Test
    public void sharingTheGameGivesTenCoinsAndHidesTheOfferAfterThreeShares() {
        addShareTarget();
        start("red", "colours");
        View share = activity.findViewById(R.id.imageViewShareGame);
        assertEquals(View.VISIBLE, share.getVisibility());
        // Two earlier shares make this the third: 300 + 10 = 310 coins, a count of 3, and the
        // offer hidden.
        GameApplication.getInstance(activity).setSharingTimes(2);
        activity.onShareGameClick(share);
        TestSupport.clickInLatestDialog(R.id.buttonYes);

        assertEquals(310, coins());
        assertEquals(3, GameApplication.getInstance(activity).getSharingTimes());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser carries the real share intent in EXTRA_INTENT.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", shared.getType());
        assertEquals(View.INVISIBLE, share.getVisibility());
    }

    @Test
    public void theShareOfferStaysHiddenWithoutAShareTarget() {
        start("red", "colours");
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.imageViewShareGame).getVisibility());
    }

    @Test
    public void sharingTheScreenSendsAnImage() {
        addShareTarget();
        start("red", "colours");
        // The screen share saves a picture through MediaStore and sends it as image/jpeg with a
        // stream URI.
        activity.onShareScreenClick(activity.findViewById(R.id.imageViewShareScreen));
        TestSupport.clickInLatestDialog(R.id.buttonYes);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", shared.getType());
        assertTrue(shared.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }
}

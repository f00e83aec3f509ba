/*
 * Tests for the results screen. InfoActivity is opened with the extras TestActivity sends: count
 * right, list of wrong questions, score and a per-question right/wrong array. The tests cover its
 * three tabs, the coloured answer grid, coin spending and earning, the exit confirmation and the
 * rating offer. setUp gives CoinState two coins.
 */
package valrovex.eugene.testiqhuge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.CoinState;
import app.ui.CoinsDialog;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest extends AppTestSupport {

    @Before
    public void setUp() {
        resetState(2);
    }

    /** The results as TestActivity opens them: questions 1 and 2 right, the rest wrong. */
    static InfoActivity results(int iq) {
        // One flag per question of the 50-question test. Questions 1 and 2 are right, so TEST1 is
        // 2 and TEST2 lists "3 4 " with a trailing space.
        boolean[] answers = new boolean[50];
        answers[0] = answers[1] = true;
        Intent intent = new Intent(context(), InfoActivity.class).putExtra("NumIQ", 1).putExtra("TEST1", 2)
                .putExtra("TEST2", "3 4 ").putExtra("TEST3", iq).putExtra("TEST4", answers);
        return launch(InfoActivity.class, intent);
    }

    static String resultText(InfoActivity activity) {
        return ((TextView) activity.resultFragment.requireView().findViewById(R.id.tVFr2)).getText().toString();
    }

    /** The colour a grid button shows now. */
    static int colour(View view) {
        // Reads the colour of the background's current state drawable. This only works if it is a
        // GradientDrawable.
        return ((GradientDrawable) view.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    @Test
    public void threeTabsShowTheResultAndAGridColouredRightAndWrong() {
        InfoActivity activity = results(95);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals(upper(text(R.string.textAnswerBar)), ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
        // The pager returns the existing result fragment for page 0 rather than building a new
        // one.
        assertSame(activity.resultFragment, activity.viewPager.getAdapter().instantiateItem(activity.viewPager, 0));
        String result = resultText(activity);
        // A label and its value are separated by two spaces.
        assertTrue(result.contains(upper(text(R.string.textIQRaven)) + "  95"));
        assertTrue(result.contains(upper(text(R.string.textQuantityGoodAnswer)) + "  2"));
        assertTrue(result.endsWith(upper(text(R.string.textBadAnswer)) + "  3 4 "));
        View grid = activity.resultFragment.requireView();
        // BQ02 was answered right and BQ03 wrong, so they carry the two different grid colours.
        assertEquals(0xFF388E3C, colour(grid.findViewById(R.id.BQ02)));
        assertEquals(0xFFC62828, colour(grid.findViewById(R.id.BQ03)));

        activity.viewPager.setCurrentItem(2);
        idle();
        // Only the first ten characters are compared, since the info page holds the longer joined
        // text.
        assertEquals(upper(text(R.string.textIT0)).substring(0, 10),
                ((TextView) activity.infoFragment.requireView().findViewById(R.id.tVFr2_infotemperament)).getText().toString().substring(0, 10));
    }

    @Test
    public void belowSeventyTheLowScoreTextStandsForTheIq() {
        // 70 is the boundary: at 69 the low-score text replaces the number, and at 70 the number
        // is shown.
        String low = resultText(results(69));
        assertTrue(low.contains(upper(text(R.string.textBadIQ))));
        assertFalse(low.contains("69"));
        assertTrue(resultText(results(70)).contains(upper(text(R.string.textIQRaven)) + "  70"));
    }

    @Test
    public void backAsksAndYesReturns999() {
        InfoActivity activity = results(95);
        // Back does not finish at once. It opens the "dlg_Yes_No" dialog: NO keeps the activity,
        // while YES finishes it with 999.
        activity.onBackPressed();
        Fragment confirm = fragment(activity, "dlg_Yes_No");
        assertEquals(text(R.string.textDialogExit), ((TextView) confirm.requireView().findViewById(R.id.tVdialog)).getText().toString());
        click(confirm, R.id.B_NO);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        click(fragment(activity, "dlg_Yes_No"), R.id.B_YES);
        assertTrue(activity.isFinishing());
        assertEquals(999, shadowOf(activity).getResultCode());
    }

    @Test
    public void aCoinIsSpentOnlyOnAQuestionNotYetPaidFor() {
        InfoActivity activity = results(95);
        View grid = activity.resultFragment.requireView();
        // The first click on BQ03 costs a coin (2 → 1) and opens its answer with ANSWER 3 and
        // NumIQ 1.
        click(grid, R.id.BQ03);
        assertEquals(1, CoinState.coinCount);
        Intent answer = nextStarted(activity);
        assertEquals(GoodAnswerActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(3, answer.getIntExtra("ANSWER", 0));
        assertEquals(1, answer.getIntExtra("NumIQ", 0));
        // Repeating BQ03 and clicking BQ01 costs nothing, and both still open an answer.
        click(grid, R.id.BQ03);
        click(grid, R.id.BQ01);
        assertEquals(1, CoinState.coinCount);
        assertNotNull(nextStarted(activity));
        assertNotNull(nextStarted(activity));
    }

    @Test
    public void withNoCoinsTheCoinsDialogOpensAndARewardedAdPays() {
        CoinState.coinCount = 0;
        InfoActivity activity = results(95);
        // At zero coins, the click starts nothing. It shows the no-coins toast and opens the
        // "dlgCoins" dialog.
        click(activity.resultFragment.requireView(), R.id.BQ05);
        assertEquals(text(R.string.textNoNoCoins), lastToast());
        assertNull(nextStarted(activity));
        Fragment coins = fragment(activity, "dlgCoins");
        assertTrue(coins.requireView().findViewById(R.id.BCoins).isEnabled());
        click(coins, R.id.BCoins);
        int paid = CoinState.coinCount;
        // The ad reward is between 1 and 3 coins. It is saved and shown in the dialog's text
        // between spaces.
        assertTrue(paid >= 1 && paid <= 3);
        assertEquals(paid, prefs().getInt("SAVED_COINS", -1));
        assertTrue(((TextView) coins.requireView().findViewById(R.id.tVFrCoins)).getText().toString().contains(" " + paid + " "));
        click(coins, R.id.bReturn);
        assertNull(fragment(activity, "dlgCoins"));
        // an ad that arrives after the dialog closed is kept, and nothing breaks
        ((CoinsDialog) coins).rewardedAd = null;
        ((CoinsDialog) coins).loadRewardedAd(text(R.string.ad_unit_id_rewarded));
        // A load after the dialog closed still fills rewardedAd.
        assertNotNull(((CoinsDialog) coins).rewardedAd);
    }

    @Test
    public void theAnswerGridShowsTheBalanceAndItsAdAddsTheReward() {
        InfoActivity activity = results(95);
        View grid = activity.answerFragment.requireView();
        TextView balance = grid.findViewById(R.id.tVFrCoins);
        // The answer page shows the balance: the label plus " 2", upper-cased.
        assertEquals(upper(text(R.string.textManyTextCoins) + " 2"), balance.getText().toString());
        click(grid, R.id.BCoins);
        // Its ad adds one coin here (2 → 3), which updates the label and SAVED_COINS.
        assertEquals(3, CoinState.coinCount);
        assertEquals(upper(text(R.string.textManyTextCoins) + " 3"), balance.getText().toString());
        assertEquals(3, prefs().getInt("SAVED_COINS", -1));
    }

    @Test
    public void theFifthGridClickOffersTheRatingOnlyFrom83AndPaysFiveOnce() {
        CoinState.coinCount = 10;
        View grid = results(82).resultFragment.requireView();
        // At 82 five clicks on BQ01 are made. BQ01 costs nothing, since the balance after the
        // reward below is exactly 10 + 5.
        for (int i = 0; i < 5; i++) click(grid, R.id.BQ01);

        InfoActivity activity = results(83);
        grid = activity.resultFragment.requireView();
        // At 83 the first four clicks bring no rating dialog, and the fifth opens it.
        for (int i = 0; i < 4; i++) click(grid, R.id.BQ01);
        assertNull(fragment(activity, "dlgOzen"));
        click(grid, R.id.BQ01);
        Fragment rating = fragment(activity, "dlgOzen");
        ((RatingBar) rating.requireView().findViewById(R.id.ratingBarGood)).setRating(4f);
        idle();
        // A four-star rating pays 5 (10 → 15), sets STOP_OZEN and refreshes the balance on the
        // answer page.
        assertEquals(15, CoinState.coinCount);
        assertTrue(prefs().getBoolean("STOP_OZEN", false));
        assertEquals(upper(text(R.string.textManyTextCoins) + " 15"),
                ((TextView) activity.answerFragment.requireView().findViewById(R.id.tVFrCoins)).getText().toString());
        // A later rating pays nothing and shows the no-coins toast.
        activity.onRatingChosen(5);
        assertEquals(15, CoinState.coinCount);
        assertEquals(text(R.string.textNoCoins), lastToast());
    }
}

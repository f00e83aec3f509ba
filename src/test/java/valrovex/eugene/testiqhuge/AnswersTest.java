/*
 * Robolectric tests for the answer grid, the right-answer screen and the info screen. Each test
 * launches an activity with extras through the AppTestSupport helpers, clicks views and then
 * checks the static CoinState balance, the saved preferences, the intents the activity started and
 * the text on screen. setUp gives CoinState one coin, so the balance a test starts from is always
 * the same.
 */
package valrovex.eugene.testiqhuge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.CoinState;

@RunWith(RobolectricTestRunner.class)
public class AnswersTest extends AppTestSupport {

    @Before
    public void setUp() {
        // One coin means the first paid click spends the whole balance and a later unpaid click
        // meets an empty balance.
        resetState(1);
    }

    @Test
    public void theAnswerGridSpendsACoinOnceAndRefusesAtZero() {
        Intent intent = new Intent(context(), ChoiceActivity.class).putExtra("NumIQ", 1).putExtra("StrIQ", "10");
        ChoiceActivity activity = launch(ChoiceActivity.class, intent);
        View grid = activity.answerFragment.requireView();
        // With the single coin, this click drops the count to 0, writes 0 under SAVED_COINS and
        // starts GoodAnswerActivity with ANSWER 2, the 1-based button number.
        click(grid, R.id.cB02);
        assertEquals(0, CoinState.coinCount);
        assertEquals(0, prefs().getInt("SAVED_COINS", -1));
        Intent answer = nextStarted(activity);
        assertEquals(GoodAnswerActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(2, answer.getIntExtra("ANSWER", 0));
        // At zero coins these two clicks still open an answer with no coin spent. Each start is
        // queued on its own, so both intents are drained here before the refusal is checked.
        click(grid, R.id.cB01);
        click(grid, R.id.cB02);
        assertNotNull(nextStarted(activity));
        assertNotNull(nextStarted(activity));

        // cB03 is refused: nothing starts, the balance stays 0 and a toast with the shown prefix
        // appears.
        click(grid, R.id.cB03);
        assertNull(nextStarted(activity));
        assertEquals(0, CoinState.coinCount);
        assertTrue(lastToast().startsWith("У Вас недостаточно"));
        // BGoTo lives in the activity layout rather than in the fragment, so it is looked up from
        // the content root.
        click(activity.findViewById(android.R.id.content), R.id.BGoTo);
        assertTrue(activity.isFinishing());
    }

    /**
     * Opens GoodAnswerActivity for test numIQ and the 1-based question number, and returns the
     * picture fragment's view, where the question, answer and number are shown.
     */
    static View goodAnswer(int numIQ, int question) {
        Intent intent = new Intent(context(), GoodAnswerActivity.class).putExtra("NumIQ", numIQ).putExtra("ANSWER", question);
        return launch(GoodAnswerActivity.class, intent).pictureFragment.requireView();
    }

    @Test
    public void theRightAnswerIsShownWithItsQuestionAndPicture() {
        // Test 2 reads the IQ10 arrays. Question 7 maps to index 6, and the number label reads
        // "7.".
        View view = goodAnswer(2, 7);
        assertEquals(upper(array(R.array.QuestionsIQ10)[6]), ((TextView) view.findViewById(R.id.textQuestion)).getText().toString());
        assertEquals(upper(array(R.array.AnswerGoodIQ10)[6]), ((TextView) view.findViewById(R.id.tOK)).getText().toString());
        assertEquals("7.", ((TextView) view.findViewById(R.id.tV9)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.bBreak).getVisibility());

        // Finds the first question whose image entry contains "tests", which is a picture
        // question. The loop would run off the array if there were none. The index is 0-based, so
        // it is passed on plus one.
        String[] images = array(R.array.QuestionsImgIQ11);
        int picture = 0;
        while (!images[picture].contains("tests")) picture++;
        view = goodAnswer(3, picture + 1);
        assertNotNull(((ImageView) view.findViewById(R.id.piciV)).getDrawable());
        assertEquals(upper(array(R.array.AnswerGoodIQ11)[picture]), ((TextView) view.findViewById(R.id.tOK)).getText().toString());
    }

    @Test
    public void theInfoScreenShowsTheInfoTextInUpperCase() {
        ChoiceActivityInfo activity = launch(ChoiceActivityInfo.class, null);
        // The info text is five string resources joined in order, and the screen shows it
        // upper-cased.
        String info = text(R.string.textIT0) + text(R.string.textIT1) + text(R.string.textIT2)
                + text(R.string.textIT3) + text(R.string.textIT4);
        assertEquals(upper(info), ((TextView) activity.findViewById(R.id.tVFr2_infotemperament)).getText().toString());
        click(activity.findViewById(android.R.id.content), R.id.BGoTo);
        assertTrue(activity.isFinishing());
    }
}

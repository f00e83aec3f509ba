/*
 * Tests for the question screen. TestActivity is launched with a test number, a 0-based start
 * position, the answers so far as a string of '1' right and '0' wrong, and the last finished
 * answers. The tests click options the way a person does, then check the tally fields, saved
 * preferences, the shown question and the intents for results and return. The numbers fit a score
 * of 60 plus 1.6 per right answer: 61.6 after one right, 63.2 after two, and 109.6 after 31, which
 * rounds to 110. setUp gives five coins.
 */
package valrovex.eugene.testiqhuge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.ui.CoinState;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest extends AppTestSupport {

    @Before
    public void setUp() {
        resetState(5);
    }

    static Intent testIntent(int numIQ, int position, String answers, String last) {
        return new Intent(context(), TestActivity.class).putExtra("NumIQ", numIQ)
                .putExtra("ChoiceNumber", position).putExtra("StrIQ", answers).putExtra("StrArch", last);
    }

    static TestActivity startTest(int numIQ, int position, String answers, String last) {
        return launch(TestActivity.class, testIntent(numIQ, position, answers, last));
    }

    /**
     * goodAnswers holds the 1-based number of the right option for each question, read at the
     * current index.
     */
    static int rightOption(TestActivity activity) {
        return Integer.parseInt(activity.goodAnswers[activity.questionIndex]);
    }

    /** Clicks an option of the question on screen, as a person does. */
    static void choose(TestActivity activity, int option) {
        // Options are 1-based over eight buttons, so option 1 clicks rB1; a number outside 1–8
        // throws.
        int[] ids = {R.id.rB1, R.id.rB2, R.id.rB3, R.id.rB4, R.id.rB5, R.id.rB6, R.id.rB7, R.id.rB8};
        click(activity.choiceFragment, ids[option - 1]);
    }

    static String shownQuestion(TestActivity activity) {
        return ((TextView) activity.pictureFragment.requireView().findViewById(R.id.textQuestion)).getText().toString();
    }

    @Test
    public void aChoiceIsScoredSavedAndTheNextQuestionFollows() {
        TestActivity activity = startTest(1, 0, "", "");
        String[] questions = array(R.array.QuestionsIQ09);
        assertEquals(upper(questions[0]), shownQuestion(activity));
        // A right answer appends '1' and saves position 1 and the string. The next question then
        // shows with number "2." and its own first option.
        choose(activity, rightOption(activity));
        assertEquals("1", activity.answerString);
        assertEquals(1, prefs().getInt("SAVED_POSITION_IQ1", -1));
        assertEquals("1", prefs().getString("SAVED_IQSTR_IQ1", null));
        assertEquals(upper(questions[1]), shownQuestion(activity));
        assertEquals("2.", ((TextView) activity.findViewById(R.id.tV9)).getText().toString());
        assertEquals(upper(array(R.array.Answer_AIQ09)[1]),
                ((TextView) activity.findViewById(R.id.rB1)).getText().toString());

        // Any option other than the right one will do. wrongQuestions records the 1-based number
        // "2 " with a trailing space.
        choose(activity, rightOption(activity) == 1 ? 2 : 1);
        assertEquals("10", activity.answerString);
        assertEquals("2 ", activity.wrongQuestions);
        assertEquals(61.6f, activity.score, 0.001f);
    }

    @Test
    public void picturesAndEmptyOptionsFollowTheData() {
        String[] images = array(R.array.QuestionsImgIQ09);
        String[] fifth = array(R.array.Answer_FIQ09);
        int picture = 0;
        while (!images[picture].contains("tests")) picture++;
        // The answer prefix is as long as the start position, so the string and the position
        // agree.
        TestActivity activity = startTest(1, picture, "1".repeat(picture), "");
        View question = activity.pictureFragment.requireView();
        assertEquals(View.VISIBLE, question.findViewById(R.id.piciV).getVisibility());
        assertNotNull(((ImageView) question.findViewById(R.id.piciV)).getDrawable());
        // A picture question shows the image and hides both the text view and bBreak.
        assertEquals(View.GONE, question.findViewById(R.id.tV30).getVisibility());
        assertEquals(View.GONE, question.findViewById(R.id.bBreak).getVisibility());

        int text = 0;
        while (images[text].contains("tests") || !fifth[text].isEmpty()) text++;
        // The first text question with an empty fifth option shows its image-array entry as text
        // and hides rB5. The loop throws if there is none.
        activity = startTest(1, text, "1".repeat(text), "");
        question = activity.pictureFragment.requireView();
        assertEquals(upper(images[text]), ((TextView) question.findViewById(R.id.tV30)).getText().toString());
        assertEquals(View.GONE, activity.choiceFragment.requireView().findViewById(R.id.rB5).getVisibility());
    }

    @Test
    public void resumingRebuildsTheTallyFromTheAnswerString() {
        TestActivity activity = startTest(1, 3, "101", "");
        // The tally is rebuilt from "101": two right, question 2 wrong and 63.2. The secondary
        // progress is position + 1 = 4.
        assertEquals(2, activity.correctCount);
        assertEquals("2 ", activity.wrongQuestions);
        assertEquals(63.2f, activity.score, 0.001f);
        assertEquals(4, activity.progressBar.getSecondaryProgress());
        assertEquals(upper(array(R.array.QuestionsIQ09)[3]), shownQuestion(activity));
    }

    @Test
    public void aTurnOfTheScreenKeepsTheQuestionAndTheTally() {
        ActivityController<TestActivity> controller =
                Robolectric.buildActivity(TestActivity.class, testIntent(1, 0, "", "")).setup();
        TestActivity activity = controller.get();
        choose(activity, rightOption(activity));
        choose(activity, rightOption(activity) == 1 ? 2 : 1);
        // A recreate keeps the question index, answers and count, and leaves one child in the
        // container, so fragments are not stacked twice.
        activity = controller.recreate().get();
        idle();
        assertEquals(2, activity.questionIndex);
        assertEquals("10", activity.answerString);
        assertEquals(1, activity.correctCount);
        assertEquals(upper(array(R.array.QuestionsIQ09)[2]), shownQuestion(activity));
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.container)).getChildCount());
        assertEquals(2, prefs().getInt("SAVED_POSITION_IQ1", -1));
    }

    @Test
    public void leavingAfterThreeAnswersLetsTheMenuContinue() {
        MainActivity menu = MainActivityTest.launchMain();
        click(MainActivityTest.subjects(menu, R.id.B1), R.id.subjectsB1);
        Intent start = nextStarted(menu);
        TestActivity test = launch(TestActivity.class, start);
        // Three answers are given through the real path from the menu; the position becomes 3.
        for (int i = 0; i < 3; i++) choose(test, 1);

        test.onBackPressed();
        Fragment confirm = fragment(test, "dlg_Yes_No");
        // Confirming the exit returns 888 with progress 3 and a 3-character answer string. Passing
        // that to the menu makes Continue visible.
        click(confirm, R.id.B_YES);
        ShadowActivity shadow = shadowOf(test);
        assertTrue(test.isFinishing());
        assertEquals(888, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals(3, result.getIntExtra("progress", 0));
        assertEquals(3, result.getStringExtra("StrIQ").length());
        assertEquals(3, prefs().getInt("SAVED_POSITION_IQ1", -1));

        shadowOf(menu).receiveResult(start, 888, result);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.B1Continue).getVisibility());
        assertEquals(3, CoinState.positionIQ1);
    }

    @Test
    public void theLastAnswerSavesTheRoundedScoreAndOpensTheResults() {
        String answers = "1".repeat(30) + "0".repeat(19);
        // 49 answers with 30 right, starting at the last question, index 49.
        TestActivity activity = startTest(1, 49, answers, "");
        // A right last answer gives 31 right and 60 + 31 × 1.6 = 109.6, rounded to 110. Both
        // fragments are removed and the results open.
        choose(activity, rightOption(activity));
        assertFalse(activity.choiceFragment.isAdded());
        assertFalse(activity.pictureFragment.isAdded());
        Intent results = nextStarted(activity);
        assertEquals(InfoActivity.class.getName(), results.getComponent().getClassName());
        assertEquals(110, results.getIntExtra("TEST3", 0));
        assertEquals(31, results.getIntExtra("TEST1", 0));
        assertTrue(results.getBooleanArrayExtra("TEST4")[49]);
        assertEquals(110, prefs().getInt("SAVED_IQREZ_IQ1", 0));
        assertEquals(0, prefs().getInt("SAVED_POSITION_IQ1", -1));
        // The full 50-character string moves to the archive, the current answers are cleared and
        // the position resets to 0.
        assertEquals(answers + "1", prefs().getString("SAVED_ARCH_IQ1", null));
        assertEquals("", prefs().getString("SAVED_IQSTR_IQ1", null));

        // The results return with code 0, which is ignored. 999 finishes with 888 and passes the
        // score on as writeMyIQ.
        shadowOf(activity).receiveResult(results, 0, new Intent());
        assertFalse(activity.isFinishing());
        shadowOf(activity).receiveResult(results, 999, new Intent());
        assertTrue(activity.isFinishing());
        assertEquals(888, shadowOf(activity).getResultCode());
        assertEquals(110, shadowOf(activity).getResultIntent().getIntExtra("writeMyIQ", 0));
    }

    @Test
    public void anAdIsOfferedAfterAnswer14() {
        // Starting at position 12, the first choice answers question 13 and the second answers
        // question 14.
        TestActivity activity = startTest(1, 12, "1".repeat(12), "");
        boolean[] unityShown = new boolean[1];
        UnityAds.addListener(new IUnityAdsListener() {
            public void onUnityAdsReady(String placementId) { }
            public void onUnityAdsStart(String placementId) { unityShown[0] = true; }
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) { }
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) { }
        });
        Object interstitial = activity.interstitialAd;
        choose(activity, 1);
        assertFalse(unityShown[0]);
        // After answer 13 no ad shows, and the interstitial field is still the same object.
        assertTrue(interstitial == activity.interstitialAd);
        choose(activity, 1);
        boolean interstitialShown = interstitial != activity.interstitialAd;
        // After answer 14 exactly one ad shows. A shown interstitial is replaced in the field,
        // which is how it is detected.
        assertTrue(unityShown[0] ^ interstitialShown);
    }

    @Test
    public void theOtherTwoTestsRunOnTheirOwnData() {
        // Test 2 reads the IQ10 arrays and saves under the IQ2 keys, and test 3 reads IQ11.
        TestActivity second = startTest(2, 0, "", "");
        assertEquals(upper(array(R.array.QuestionsIQ10)[0]), shownQuestion(second));
        choose(second, rightOption(second));
        assertEquals(1, prefs().getInt("SAVED_POSITION_IQ2", -1));
        TestActivity third = startTest(3, 0, "", "");
        assertEquals(upper(array(R.array.QuestionsIQ11)[0]), shownQuestion(third));
    }
}

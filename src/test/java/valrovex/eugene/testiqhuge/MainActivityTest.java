/*
 * Tests for the main menu activity. They cover first-launch seeding of coins and counters, saving
 * and restoring progress that comes back with result code 888, the subjects dialog (tag
 * "dlgDialogSubjects") that several buttons open, drawer navigation, the rating dialog ("dlgOzen")
 * and a repeating countdown. Tests that prefill preferences also set FIRST_START, so the launch is
 * not treated as a first one; preferences are committed before launchMain so the activity reads
 * them on create.
 */
package valrovex.eugene.testiqhuge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.ui.CoinState;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    @Before
    public void setUp() {
        // Zero coins, so any balance seen after launch comes from preferences or seeding.
        resetState(0);
    }

    static MainActivity launchMain() {
        return launch(MainActivity.class, null);
    }

    /**
     * Clicks one of the buttons that open the subjects dialog, then fetches the dialog by tag
     * after idling so its transaction has run.
     */
    static Fragment subjects(MainActivity activity, int button) {
        click(activity.findViewById(android.R.id.content), button);
        return fragment(activity, "dlgDialogSubjects");
    }

    @Test
    public void mainMenuStartsAndFirstLaunchSeedsTwoCoins() {
        MainActivity activity = launchMain();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The title view is taken as the toolbar's first child, so this depends on the order of
        // the toolbar's children.
        TextView title = (TextView) toolbar.getChildAt(0);
        assertEquals(text(R.string.mainTitleUp), title.getText().toString());
        assertNotNull(title.getTypeface());
        assertEquals(upper(text(R.string.textMain)), ((TextView) activity.findViewById(R.id.tV2)).getText().toString());
        NavigationView nav = activity.findViewById(R.id.nav_view);
        assertNotNull(nav.getHeaderView(0).findViewById(R.id.nav_title));
        // With no saved position, Continue is GONE and navigation menu item 1 is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.B1Continue).getVisibility());
        assertFalse(nav.getMenu().getItem(1).isVisible());
        assertEquals(text(R.string.textGoodDay), lastToast());
        // A first launch writes 2 coins, a start count of 1 and FIRST_START true.
        assertEquals(2, prefs().getInt("SAVED_COINS", -1));
        assertEquals(1, prefs().getInt("QUANTITY_START", -1));
        assertTrue(prefs().getBoolean("FIRST_START", false));
    }

    @Test
    public void stateSurvivesARestartAndEveryStartIsCounted() {
        // The controller is kept so this first activity can be destroyed before the second launch.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        first.get().startTest(1);
        // The data imitates what TestActivity sends back when left mid-test: coins, test number,
        // position, answer string, archive and score.
        Intent data = new Intent().putExtra("Coins", 4).putExtra("NumIQ", 1).putExtra("progress", 3)
                .putExtra("StrIQ", "101").putExtra("StrArch", "11").putExtra("writeMyIQ", 90);
        // Delivered with 888, the result is written to preferences at once: position 3 and 4
        // coins.
        shadowOf(first.get()).receiveResult(nextStarted(first.get()), 888, data);
        assertEquals(3, prefs().getInt("SAVED_POSITION_IQ1", -1));
        assertEquals(4, prefs().getInt("SAVED_COINS", -1));
        first.pause().stop().destroy();
        // Resetting the statics proves that the second launch loads every value from preferences,
        // and its start count rises from 1 to 2.
        resetState(0);

        MainActivity second = launchMain();
        assertEquals(4, CoinState.coinCount);
        assertEquals(3, CoinState.positionIQ1);
        assertEquals("101", CoinState.answersIQ1);
        assertEquals("11", CoinState.archiveIQ1);
        assertEquals(90, CoinState.resultIQ1);
        assertEquals(View.VISIBLE, second.findViewById(R.id.B1Continue).getVisibility());
        assertEquals(2, prefs().getInt("QUANTITY_START", -1));
    }

    @Test
    public void onlyResult888CarriesProgress() {
        MainActivity activity = launchMain();
        activity.startTest(1);
        // Any code other than 888 is ignored: progress 5 is dropped, position stays 0 and Continue
        // stays hidden.
        shadowOf(activity).receiveResult(nextStarted(activity), 999,
                new Intent().putExtra("progress", 5));
        assertEquals(0, CoinState.positionIQ1);
        assertEquals(View.GONE, activity.findViewById(R.id.B1Continue).getVisibility());
    }

    @Test
    public void startOpensSubjectsAndSubjectOneStartsTheRoundOver() {
        prefs().edit().putBoolean("FIRST_START", true).putInt("SAVED_POSITION_IQ1", 5)
                .putString("SAVED_IQSTR_IQ1", "10110").commit();
        MainActivity activity = launchMain();
        // From the Start button, subject 1 starts over: ChoiceNumber 0, an empty answer string and
        // a saved position reset from 5 to 0.
        Fragment dialog = subjects(activity, R.id.B1);
        assertEquals(text(R.string.textSubjectsN1), ((Button) dialog.requireView().findViewById(R.id.subjectsB1)).getText().toString());
        click(dialog, R.id.subjectsB1);
        Intent intent = nextStarted(activity);
        assertEquals(TestActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("NumIQ", 0));
        assertEquals(0, intent.getIntExtra("ChoiceNumber", -1));
        assertEquals("", intent.getStringExtra("StrIQ"));
        assertEquals(0, prefs().getInt("SAVED_POSITION_IQ1", -1));
        // Choosing a subject also dismisses the dialog.
        assertNull(fragment(activity, "dlgDialogSubjects"));
    }

    @Test
    public void otherSubjectsAreStillInWorkAndTheFourthButtonCloses() {
        MainActivity activity = launchMain();
        Fragment dialog = subjects(activity, R.id.iV1);
        // Subject 2 only shows the "in work", and subject 3 starts nothing, while subjectsB16
        // closes the dialog and starts nothing.
        click(dialog, R.id.subjectsB2);
        assertEquals(text(R.string.textStageWork), lastToast());
        click(dialog, R.id.subjectsB3);
        assertNull(nextStarted(activity));
        click(dialog, R.id.subjectsB16);
        assertNull(fragment(activity, "dlgDialogSubjects"));
        assertNull(nextStarted(activity));
    }

    @Test
    public void subjectLabelsShowTheIqAbove70AndAHintAbove60() {
        // These cover three cases: a saved 60 gives the bare label, 70 adds " (IQ < 70)" and 71
        // adds " (IQ = 71)".
        prefs().edit().putBoolean("FIRST_START", true).putInt("SAVED_IQREZ_IQ1", 60)
                .putInt("SAVED_IQREZ_IQ2", 70).putInt("SAVED_IQREZ_IQ3", 71).commit();
        View dialog = subjects(launchMain(), R.id.B1).requireView();
        assertEquals(text(R.string.textSubjectsN1), ((Button) dialog.findViewById(R.id.subjectsB1)).getText().toString());
        assertEquals(text(R.string.textSubjectsN2) + " (IQ < 70)", ((Button) dialog.findViewById(R.id.subjectsB2)).getText().toString());
        assertEquals(text(R.string.textSubjectsN3) + " (IQ = 71)", ((Button) dialog.findViewById(R.id.subjectsB3)).getText().toString());
    }

    @Test
    public void continueShowsQuestionNumbersAndResumesAtTheSavedQuestion() {
        prefs().edit().putBoolean("FIRST_START", true).putInt("SAVED_POSITION_IQ1", 3)
                .putString("SAVED_IQSTR_IQ1", "101").commit();
        MainActivity activity = launchMain();
        assertTrue(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().getItem(1).isVisible());
        Fragment dialog = subjects(activity, R.id.B1Continue);
        // Saved position 3 is 0-based, so the label shows question 4.
        assertEquals(text(R.string.textSubjectsN1) + " (\u0421 \u2116 4)",
                ((Button) dialog.requireView().findViewById(R.id.subjectsB1)).getText().toString());
        click(dialog, R.id.subjectsB1);
        Intent intent = nextStarted(activity);
        // Continue resumes at the saved position with the saved answers.
        assertEquals(3, intent.getIntExtra("ChoiceNumber", -1));
        assertEquals("101", intent.getStringExtra("StrIQ"));
    }

    @Test
    public void answersOpenTheGridOfTheLastFinishedTestOrOfTheAnswersSoFar() {
        prefs().edit().putBoolean("FIRST_START", true).putString("SAVED_IQSTR_IQ1", "10")
                .putString("SAVED_ARCH_IQ1", "1100").commit();
        MainActivity activity = launchMain();
        // Answers from the menu opens the grid with the archive of the last finished test, "1100",
        // rather than the current answers.
        click(subjects(activity, R.id.bAnswer), R.id.subjectsB1);
        Intent intent = nextStarted(activity);
        assertEquals(ChoiceActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1100", intent.getStringExtra("StrIQ"));

        // With the archive empty, the same choice falls back to the answers so far, "10".
        CoinState.archiveIQ1 = "";
        activity.onSubjectSelected(1, 3);
        assertEquals("10", nextStarted(activity).getStringExtra("StrIQ"));
    }

    @Test
    public void infoOpensTheInfoScreen() {
        MainActivity activity = launchMain();
        click(activity.findViewById(android.R.id.content), R.id.bxAnswer);
        assertEquals(ChoiceActivityInfo.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void drawerItemsDoWhatTheButtonsDoAndBackClosesTheDrawerFirst() {
        MainActivity activity = launchMain();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        // Opening without animation makes the drawer fully open at once. Closing it after an item
        // is chosen does animate, so settle is needed before checking.
        drawer.openDrawer(Gravity.START, false);
        menu.performIdentifierAction(R.id.nav_info, 0);
        settle(drawer);
        assertEquals(ChoiceActivityInfo.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        // The start item opens the same subjects dialog as the Start button.
        menu.performIdentifierAction(R.id.nav_start, 0);
        assertNotNull(fragment(activity, "dlgDialogSubjects"));

        drawer.openDrawer(Gravity.START, false);
        // Back with the drawer open closes the drawer and leaves the activity running.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());
    }

    /** Runs the drawer's slide to its end: Robolectric draws no frames. */
    static void settle(DrawerLayout drawer) {
        // Advancing the clock a second runs the drawer's queued callbacks. computeScroll then
        // moves the scroller to its end, and idle runs what that posts.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        drawer.computeScroll();
        idle();
    }

    @Test
    public void ratingOnTheThirdStartPaysSevenCoinsOnce() {
        // A stored start count of 2 becomes 3 on this launch, which brings up the rating dialog.
        prefs().edit().putBoolean("FIRST_START", true).putInt("SAVED_COINS", 3).putInt("QUANTITY_START", 2).commit();
        MainActivity activity = launchMain();
        Fragment rating = fragment(activity, "dlgOzen");
        ((RatingBar) rating.requireView().findViewById(R.id.ratingBarGood)).setRating(5f);
        idle();
        // A five-star rating opens an ACTION_VIEW intent and pays 7 coins (3 + 7 = 10), sets
        // STOP_OZEN and saves the balance.
        assertEquals(Intent.ACTION_VIEW, nextStarted(activity).getAction());
        assertEquals(10, CoinState.coinCount);
        assertTrue(prefs().getBoolean("STOP_OZEN", false));
        assertEquals(10, prefs().getInt("SAVED_COINS", -1));

        // A second rating pays nothing because the first one was recorded; the balance stays 10
        // and the no-coins toast shows.
        activity.onRatingChosen(5);
        assertEquals(10, CoinState.coinCount);
        assertEquals(text(R.string.textNoCoins), lastToast());
    }

    @Test
    public void aLowRatingPaysNothing() {
        prefs().edit().putBoolean("FIRST_START", true).putInt("SAVED_COINS", 3).putInt("QUANTITY_START", 2).commit();
        MainActivity activity = launchMain();
        ((RatingBar) fragment(activity, "dlgOzen").requireView().findViewById(R.id.ratingBarGood)).setRating(3f);
        // Three stars start nothing, pay nothing and leave ratingDone false, so the rating is not
        // recorded as done.
        idle();
        assertNull(nextStarted(activity));
        assertEquals(3, CoinState.coinCount);
        assertEquals(text(R.string.textNoCoins), lastToast());
        assertFalse(CoinState.ratingDone);
    }

    @Test
    public void countdownRepeatsStopsOnPauseAndResumesWhereItWas() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // After one second the remaining time is between 1 and 2 seconds.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        long left = activity.timerRemaining;
        assertTrue(left > 1000 && left <= 2000);
        controller.pause();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        // While paused the countdown is frozen: five more seconds leave the remaining time
        // unchanged.
        assertEquals(left, activity.timerRemaining);
        controller.resume();
        // After resuming, running the remaining time plus half a second ends the countdown. It
        // restarts with more than 2 seconds left and timerPending set, so it repeats.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(left + 500));
        assertTrue(activity.timerRemaining > 2000);
        assertTrue(activity.timerPending);
    }
}

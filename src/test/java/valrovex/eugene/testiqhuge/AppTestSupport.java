/*
 * Static helpers that the test classes inherit. They all work against the Robolectric application,
 * and every helper that causes posted work (click, launch, fragment lookup) idles the main looper
 * afterwards, so the next assertion sees the finished result. Each test's @Before calls
 * resetState, because CoinState is static.
 */
package valrovex.eugene.testiqhuge;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.ui.CoinState;
import app.ui.CustomToast;

/** What the tests share: the app context, its preferences, clicks and the fragments they open. */
public abstract class AppTestSupport {

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        // The app's own preference file: tests read and seed keys such as SAVED_COINS and
        // FIRST_START here.
        return context().getSharedPreferences("IQ1HUGE", Context.MODE_PRIVATE);
    }

    static String text(int id) {
        return context().getString(id);
    }

    static String[] array(int id) {
        return context().getResources().getStringArray(id);
    }

    static String upper(String s) {
        // %S upper-cases the formatted text in the default locale, matching how the screens show
        // their texts. A null argument gives "NULL".
        return String.format("%S", s);
    }

    static void idle() {
        // Runs only the tasks already due on the main looper. Delayed tasks need the clock to move
        // forward with idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View root, int id) {
        // performClick runs the listener at once, and idling then flushes what it posted, such as
        // fragment transactions and toasts. A missing id throws NullPointerException.
        root.findViewById(id).performClick();
        idle();
    }

    static void click(Fragment fragment, int id) {
        click(fragment.requireView(), id);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, String tag) {
        // Idles first so a pending show or dismiss has been committed. A null result means no
        // fragment has the tag, which tests use to check that a dialog closed.
        idle();
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static String lastToast() {
        // Reads the static message view of the most recent CustomToast, so it throws if no toast
        // has been shown yet.
        return CustomToast.messageView.getText().toString();
    }

    static Intent nextStarted(android.app.Activity activity) {
        // Pops from the shadow's queue of started activities: each call returns the next one, or
        // null once the queue is empty.
        return shadowOf(activity).getNextStartedActivity();
    }

    static <T extends android.app.Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** CoinState is static and outlives each test's activities, so each test starts it afresh. */
    static void resetState(int coins) {
        // Counts, flags, position and strings go back to fixed values. resultIQ1 starts at 60, the
        // same base the test activity's score starts from.
        CoinState.coinCount = coins;
        CoinState.ratingDone = false;
        CoinState.positionIQ1 = 0;
        CoinState.answersIQ1 = "";
        CoinState.archiveIQ1 = "";
        CoinState.resultIQ1 = 60;
    }
}

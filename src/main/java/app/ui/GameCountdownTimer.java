/*
 * Counts down for a MainActivity, storing the milliseconds left in activity.timerRemaining on each
 * tick. When the countdown ends, it clears activity.timerPending and asks the activity to start a
 * new 3000 ms timer.
 */
package app.ui;

import android.os.CountDownTimer;

import valrovex.eugene.testiqhuge.MainActivity;

public class GameCountdownTimer extends CountDownTimer{
    public final MainActivity activity;
    public GameCountdownTimer(MainActivity act,long timeMs, long intervalMs){
        super(timeMs,intervalMs);
        activity=act;
    }

    @Override
    public void onFinish() {
        activity.timerPending=false;
        activity.startTimer(3000L);
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        activity.timerRemaining=millisUntilFinished;
    }
}

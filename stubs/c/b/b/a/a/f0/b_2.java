/* Stand-in for the Google Mobile Ads SDK (minified names): not the real SDK; it serves no ads. */
package c.b.b.a.a.f0;

import android.app.Activity;
import android.content.Context;

import c.b.b.a.a.f;
import c.b.b.a.a.l;
import c.b.b.a.a.p;
import c.b.b.a.e.a.sj;

/** Rewarded ad: a load answers with a ready ad; showing it pays the reward, then reports dismissal. */
public class b_2 {
    /** Coins that one watched ad pays. */
    public static final int REWARD = 1;

    public l callback;

    /**
     * Answers at once with a ready ad and never fails, unlike a real network load.
     */
    public static void a(Context context, String adUnitId, f request, c_2 loadCallback) {
        loadCallback.b(new b_2());
    }

    public void b(l callback) {
        this.callback = callback;
    }

    public void c(Activity activity, p rewardListener) {
        if (callback != null) {
            callback.b();
        }
        rewardListener.a(new sj("coins", REWARD));
        if (callback != null) {
            callback.a();
        }
    }
}

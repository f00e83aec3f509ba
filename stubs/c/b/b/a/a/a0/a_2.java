/* Stand-in for the Google Mobile Ads SDK (minified names): not the real SDK; it serves no ads. */
package c.b.b.a.a.a0;

import android.app.Activity;
import android.content.Context;

import c.b.b.a.a.f;
import c.b.b.a.a.l;

/** Interstitial ad: a load answers with a ready ad; showing it reports it shown, then dismissed. */
public class a_2 {
    public l callback;

    /**
     * Answers at once with a ready ad and never fails, unlike a real network load.
     */
    public static void a(Context context, String adUnitId, f request, b_2 loadCallback) {
        loadCallback.b(new a_2());
    }

    public void b(l callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        if (callback != null) {
            callback.b();
            callback.a();
        }
    }
}

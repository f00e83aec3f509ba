/* Stand-in for the Google Mobile Ads SDK (minified names): not the real SDK; it serves no ads. */
package c.b.b.a.e.a;

import android.content.Context;

/** Mediation adapter starter: the stand-in has no adapters. */
public class wc {
    public static wc b;

    public void a(Context context, String appId) {
    }
}

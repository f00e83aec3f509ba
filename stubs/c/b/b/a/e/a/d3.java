/* Stand-in for the Google Mobile Ads SDK (minified names): not the real SDK; it serves no ads. */
package c.b.b.a.e.a;

import android.content.Context;

/** Flags: every flag reads as its default. */
public class d3 {
    /** Initialization functionality is available. */
    public static final v2<Boolean> Y2 = new v2<>(true);

    public static void a(Context context) {
    }

    public <T> T a(v2<T> flag) {
        return flag.value;
    }
}

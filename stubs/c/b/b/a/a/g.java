/* Stand-in for the Google Mobile Ads SDK (minified names): not the real SDK; it serves no ads. */
package c.b.b.a.a;

import android.content.Context;

/** Banner size. */
public class g {
    public final int width;

    public g(int width) {
        this.width = width;
    }

    /** Anchored adaptive size for a width in dp. */
    public static g b(Context context, int width) {
        return new g(width);
    }
}

/* Stand-in for the Google Mobile Ads SDK (minified names): not the real SDK; it serves no ads. */
package c.b.b.a.a.x;

import android.util.Log;

/** Log. */
public class a_2 {
    public static void D2(String message) {
        Log.i("Ads", message);
    }

    public static void X2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}

/* Stand-in for the Google Mobile Ads SDK (minified names): not the real SDK; it serves no ads. */
package c.b.b.a.e.a;

import android.os.Handler;
import android.os.Looper;

/** Main-thread handler. */
public class wm {
    public static final Handler b = new Handler(Looper.getMainLooper());
}

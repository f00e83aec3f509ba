/*
 * Keeps one Typeface per asset path in a static map shared by all callers, so repeated requests
 * for the same font file reuse the first successfully created Typeface.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class FontCache {
    // Create an empty map for typefaces with concurrent access
    public static final ConcurrentMap<String, Typeface> cache = new ConcurrentHashMap<>();
    /**
     * Obtain a typeface instance.
     */
    public static Typeface loadTypeface(Context context, String path) {
        synchronized (cache) {
            if (!cache.containsKey(path)) {
                try {
                    Typeface t = Typeface.createFromAsset(context.getAssets(), path);
                    cache.put(path, t);
                } catch (Exception e) {
                    // A failed load returns null and stores nothing, so a later call for the same
                    // path tries again.
                    return null;
                }
            }
            return cache.get(path);
        }
    }
}

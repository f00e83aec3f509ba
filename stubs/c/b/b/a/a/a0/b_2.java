/* Stand-in for the Google Mobile Ads SDK (minified names): not the real SDK; it serves no ads. */
package c.b.b.a.a.a0;

import c.b.b.a.a.m;

/** Interstitial load callback: a() on failure, b() with the loaded ad. */
public abstract class b_2 {
    public void a(m error) {
    }

    public void b(a_2 ad) {
    }
}

/* Stand-in for the Google Mobile Ads SDK (minified names): not the real SDK; it serves no ads. */
package c.b.b.a.a.f0;

import c.b.b.a.a.m;

/** Rewarded load callback: a() on failure, b() with the loaded ad. */
public abstract class c_2 {
    public void a(m error) {
    }

    public void b(Object loaded) {
    }
}

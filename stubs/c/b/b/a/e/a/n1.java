/* Stand-in for the Google Mobile Ads SDK (minified names): not the real SDK; it serves no ads. */
package c.b.b.a.e.a;

import c.b.b.a.a.y.b_2;

/** Initialization status of a manager. */
public class n1 implements b_2 {
    public final p1 manager;

    public n1(p1 manager) {
        this.manager = manager;
    }
}

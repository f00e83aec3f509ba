/* Stand-in for the Google Mobile Ads SDK (minified names): not the real SDK; it serves no ads. */
package c.b.b.a.e.a;

import c.b.b.a.a.f0.a_2;

/** Reward item with its type and amount. */
public class sj implements a_2 {
    public final String type;
    public final int amount;

    public sj(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    /** The amount. */
    public int b() {
        return amount;
    }
}

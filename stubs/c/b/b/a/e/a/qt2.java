/* Stand-in for the Google Mobile Ads SDK (minified names): not the real SDK; it serves no ads. */
package c.b.b.a.e.a;

/** Holds the flag reader. */
public class qt2 {
    public static final qt2 j = new qt2();

    public final d3 f = new d3();
}

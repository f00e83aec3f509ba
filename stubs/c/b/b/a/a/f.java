/* Stand-in for the Google Mobile Ads SDK (minified names): not the real SDK; it serves no ads. */
package c.b.b.a.a;

/** Ad request, built from a builder. */
public class f {
    public f(a builder) {
    }

    /** Request builder. */
    public static class a {
    }

    /** The other builder the code names. */
    public static class a_2 extends a {
    }
}

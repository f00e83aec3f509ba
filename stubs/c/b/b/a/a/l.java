/* Stand-in for the Google Mobile Ads SDK (minified names): not the real SDK; it serves no ads. */
package c.b.b.a.a;

/** Full-screen content callback: a() on dismissal, b() when shown. */
public abstract class l {
    public void a() {
    }

    public void b() {
    }
}

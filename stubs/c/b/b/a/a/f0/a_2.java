/* Stand-in for the Google Mobile Ads SDK (minified names): not the real SDK; it serves no ads. */
package c.b.b.a.a.f0;

/** Reward item. */
public interface a_2 {
}

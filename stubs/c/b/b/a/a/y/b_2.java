/* Stand-in for the Google Mobile Ads SDK (minified names): not the real SDK; it serves no ads. */
package c.b.b.a.a.y;

/** Initialization status. */
public interface b_2 {
}

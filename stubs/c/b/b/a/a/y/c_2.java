/* Stand-in for the Google Mobile Ads SDK (minified names): not the real SDK; it serves no ads. */
package c.b.b.a.a.y;

/** Listener told when initialization is complete. */
public interface c_2 {
    void a(b_2 status);
}

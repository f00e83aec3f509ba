/* Stand-in for the Google Mobile Ads SDK (minified names): not the real SDK; it serves no ads. */
package c.b.b.a.a;

import c.b.b.a.a.f0.a_2;

/** Listener told of an earned reward. */
public interface p {
    void a(a_2 rewardItem);
}

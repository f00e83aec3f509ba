/* Stand-in for the Google Mobile Ads SDK (minified names): not the real SDK; it serves no ads. */
package c.b.b.a.e.a;

import c.b.b.a.a.y.c_2;

/** Tells one listener the manager's status. */
public class m1 implements Runnable {
    public final p1 manager;
    public final c_2 listener;

    public m1(p1 manager, c_2 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(manager.g);
    }
}

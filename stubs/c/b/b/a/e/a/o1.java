/* Stand-in for the Google Mobile Ads SDK (minified names): not the real SDK; it serves no ads. */
package c.b.b.a.e.a;

import c.b.b.a.a.y.c_2;

import java.util.ArrayList;

/** Initialization callback: marks the manager initialized and tells each queued listener. */
public class o1 implements Runnable {
    public final p1 manager;

    public o1(p1 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        ArrayList<c_2> listeners;
        synchronized (manager.b) {
            manager.d = false;
            manager.e = true;
            listeners = new ArrayList<>(manager.a);
            manager.a.clear();
        }
        for (c_2 listener : listeners) {
            listener.a(manager.c());
        }
    }
}

/* Stand-in for the Google Mobile Ads SDK (minified names): not the real SDK; it serves no ads. */
package c.b.b.a.e.a;

import android.content.Context;
import android.os.RemoteException;

import c.b.b.a.a.y.b_2;
import c.b.b.a.a.y.c_2;

import java.util.ArrayList;
import java.util.List;

/** Settings manager: one per process; starts the SDK and tells the queued listeners. */
public class p1 {
    public static p1 instance;

    /** Listeners waiting for the end of initialization. */
    public final List<c_2> a = new ArrayList<>();
    /** Lock. */
    public final Object b = new Object();
    /** Initializing. */
    public boolean d;
    /** Initialized. */
    public boolean e;
    public b_2 g;
    public Context context;
    public final Service c_4 = new Service();

    public static p1 a() {
        if (instance == null) {
            instance = new p1();
        }
        return instance;
    }

    /** SDK version. */
    public String b() {
        return "stand-in-1";
    }

    /** Initialization status. */
    public b_2 c() {
        if (g == null) {
            g = new n1(this);
        }
        return g;
    }

    public void d(Context context) {
        this.context = context;
    }

    /** The service that runs the initialization. */
    public static class Service {
        public o1 callback;

        public void C0(o1 callback) {
            this.callback = callback;
        }

        public void l2(ad adapterCreator) {
        }

        /** Initialize: done at once, and the callback hears of it. */
        public void b() throws RemoteException {
            if (callback != null) {
                callback.run();
            }
        }

        public void k0(String appId, c.b.b.a.c.b_2<?> wrapper) {
        }
    }
}

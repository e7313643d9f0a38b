package U0;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play services' task: listeners run on the main thread once it completes. */
public final class o_2 {
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<d_2> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;

    synchronized void complete(Object value) {
        result = value;
        complete = true;
        for (d_2 listener : listeners) {
            mainThread.post(() -> listener.e(this));
        }
        listeners.clear();
    }

    /** Adds a completion listener. */
    public synchronized o_2 a(d_2 listener) {
        if (complete) {
            mainThread.post(() -> listener.e(this));
        } else {
            listeners.add(listener);
        }
        return this;
    }

    /** Whether it succeeded. */
    public synchronized boolean i() {
        return complete;
    }

    /** The result. */
    public synchronized Object g() {
        return result;
    }

    /** The failure; this stand-in never fails. */
    public Exception f() {
        return null;
    }
}

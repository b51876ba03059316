// Stand-in for the library's thread factory: each thread sets its priority and policy, then runs.
package i3;

import android.os.StrictMode;

import app.dispatch.DispatchTask;

import java.util.concurrent.ThreadFactory;

public final class a_2 implements ThreadFactory {
    public final String name;
    /** The thread priority, as android.os.Process takes it. */
    public final int c;
    /** The StrictMode policy, or null to keep the current one. */
    public final StrictMode.ThreadPolicy d;

    public a_2(String name, int priority, StrictMode.ThreadPolicy policy) {
        this.name = name;
        this.c = priority;
        this.d = policy;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(new DispatchTask(27, this, runnable), name);
    }
}

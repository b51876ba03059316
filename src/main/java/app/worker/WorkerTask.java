package app.worker;

import java.util.concurrent.atomic.AtomicBoolean;

/** One unit of background work that runs at most once, however often it is executed. */
public final class WorkerTask {
    private final Runnable work;
    private final AtomicBoolean done = new AtomicBoolean();

    public WorkerTask(Runnable work) {
        this.work = work;
    }

    /** Runs the work the first time; returns false when it had already run. */
    public boolean execute() {
        if (!done.compareAndSet(false, true)) {
            return false;
        }
        work.run();
        return true;
    }
}

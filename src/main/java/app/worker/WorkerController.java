package app.worker;

import app.dispatch.MultiTaskRunnable;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

/**
 * Collects background tasks and starts the waiting ones on its executor when updated
 * (MultiTaskRunnable kind 18 updates it, kind 10 runs each task).
 */
public final class WorkerController {
    private final Executor executor;
    private final Queue<WorkerTask> waiting = new ArrayDeque<>();

    public WorkerController(Executor executor) {
        this.executor = executor;
    }

    public synchronized void enqueue(WorkerTask task) {
        waiting.add(task);
    }

    /** Hands every waiting task to the executor; returns how many were started. */
    public synchronized int update() {
        int started = 0;
        for (WorkerTask task; (task = waiting.poll()) != null; started++) {
            executor.execute(new MultiTaskRunnable(task, 10));
        }
        return started;
    }
}

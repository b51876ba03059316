/*
 * Serializes posted tasks. The first post on an idle queue starts one drain on the executor, and
 * that drain runs tasks in posting order until none are left.
 */
package app.executor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs posted tasks one at a time, in order, on a backing executor. */
public final class TaskQueue {
    private final Executor executor;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private boolean running;

    public TaskQueue(Executor executor) {
        this.executor = executor;
    }

    public synchronized void post(Runnable task) {
        tasks.add(task);
        // While a drain is active, a new task only joins the deque, and that same drain picks it
        // up.
        if (!running) {
            running = true;
            executor.execute(this::drain);
        }
    }

    private void drain() {
        while (true) {
            Runnable task;
            synchronized (this) {
                task = tasks.poll();
                if (task == null) {
                    running = false;
                    return;
                }
            }
            try {
                task.run();
            } catch (RuntimeException | Error e) {
                // A failing task must not stall the ones behind it.
                synchronized (this) {
                    // The flag is cleared when nothing is left, so the next post starts a fresh
                    // drain. Otherwise a new drain takes over the rest before the failure is
                    // rethrown.
                    running = !tasks.isEmpty();
                    if (running) {
                        executor.execute(this::drain);
                    }
                }
                throw e;
            }
        }
    }
}

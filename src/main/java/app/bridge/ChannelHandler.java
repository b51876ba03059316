package app.bridge;

import app.control.ControlTask;
import app.dispatch.MultiTaskRunnable;
import app.executor.TaskQueue;

import java.util.ArrayDeque;
import java.util.function.Consumer;

/**
 * Takes messages for one channel from any thread and delivers them, in order, to its receiver on
 * the queue: MultiTaskRunnable kind 15 posts ControlTask kind 6, which drains the pending ones.
 */
public final class ChannelHandler {
    public final Object queue;
    private final Consumer<Object> receiver;
    private final ArrayDeque<Object> pending = new ArrayDeque<>();

    public ChannelHandler(TaskQueue queue, Consumer<Object> receiver) {
        this.queue = queue;
        this.receiver = receiver;
    }

    /** Keeps the message and schedules its delivery on the queue; callable from any thread. */
    public void send(Object message) {
        synchronized (pending) {
            pending.add(message);
        }
        new MultiTaskRunnable(this, 15).run();
    }

    /** Delivers every pending message; returns how many. */
    public int drain() {
        int count = 0;
        while (true) {
            Object message;
            synchronized (pending) {
                message = pending.poll();
            }
            if (message == null) {
                return count;
            }
            receiver.accept(message);
            count++;
        }
    }
}

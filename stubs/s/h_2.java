// Stand-in for the futures library's abstract settable future.
package s;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Holds one result that can be set only once, by compare-and-set, while callers of get block on
 * the object's monitor until it is set. In this stub, cancel ignores mayInterruptIfRunning, unlike
 * the abstract settable future it imitates, which interrupts the running task when that flag is
 * true.
 */
public abstract class h_2 implements Future<Object> {
    /** Stands for a null result, since null means not yet set. */
    public static final Object g = new Object();
    public static final Helper f = new Helper();

    /** A failed result. */
    public static class Failure {
        public final Throwable a;

        public Failure(Throwable cause) {
            this.a = cause;
        }
    }

    /** Sets the value by compare-and-set. */
    public static final class Helper {
        private static final AtomicReferenceFieldUpdater<h_2, Object> VALUE =
                AtomicReferenceFieldUpdater.newUpdater(h_2.class, Object.class, "value");

        public boolean j(h_2 future, Object expect, Object update) {
            return VALUE.compareAndSet(future, expect, update);
        }
    }

    public volatile Object value;

    /** Wakes every thread waiting on the future once its value is set. */
    public static void c(h_2 future) {
        synchronized (future) {
            future.notifyAll();
        }
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (f.j(this, null, new Failure(new CancellationException()))) {
            c(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean isCancelled() {
        final Object v = value;
        return v instanceof Failure && ((Failure) v).a instanceof CancellationException;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            while (value == null) {
                wait();
            }
        }
        return result();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        final long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (value == null) {
                final long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return result();
    }

    private Object result() throws ExecutionException {
        final Object v = value;
        if (v instanceof Failure) {
            final Throwable cause = ((Failure) v).a;
            if (cause instanceof CancellationException) {
                throw (CancellationException) cause;
            }
            throw new ExecutionException(cause);
        }
        return v == g ? null : v;
    }
}

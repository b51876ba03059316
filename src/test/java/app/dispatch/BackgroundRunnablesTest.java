/*
 * Exercises small background helpers: DelayedAction's wait on its own thread, WorkerController
 * start-up through MultiTaskRunnable kind 18, ChannelHandler delivery through a TaskQueue,
 * messaging auto-init, HandlerThread quit, view refresh, held toasts and PrecomputedText params.
 * Executors are replaced by queued::add, so each test decides when submitted work runs and drains
 * it with runAll in submission order.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.HandlerThread;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.View;
import android.widget.Toast;

import app.bridge.ChannelHandler;
import app.device.PrecomputedTextHelper;
import app.executor.TaskQueue;
import app.messaging.Flags;
import app.toast.ToastHolder;
import app.ui.UiComponent;
import app.util.DelayedAction;
import app.worker.WorkerController;
import app.worker.WorkerTask;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackgroundRunnablesTest {

    /**
     * Takes from the front before running, so work that a task submits while running is drained as
     * well, after what was already queued.
     */
    private static void runAll(List<Runnable> queued) {
        while (!queued.isEmpty()) {
            queued.remove(0).run();
        }
    }

    @Test
    public void delayedActionPerformsOffThreadAfterOneToFourAndAHalfSeconds() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        String[] thread = new String[1];
        long start = System.nanoTime();
        new DelayedAction(() -> {
            thread[0] = Thread.currentThread().getName();
            done.countDown();
        }).start();
        // The six-second wait leaves room above the 5.5 s upper bound asserted next.
        assertTrue(done.await(6, TimeUnit.SECONDS));
        long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        // Accepts 1000 to 5499 ms, half a second above the 4.5 s that the test name gives, to
        // absorb scheduling delay.
        assertTrue("waited " + ms, ms >= 1000 && ms < 5500);
        // The action must run on the helper's own named thread, not on the caller's.
        assertEquals("delayed-action", thread[0]);
    }

    @Test
    public void interruptedDelayPerformsAtOnceAndKeepsTheFlag() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        boolean[] interrupted = new boolean[1];
        Thread t = new DelayedAction(() -> {
            interrupted[0] = Thread.currentThread().isInterrupted();
            done.countDown();
        }).start();
        // An interrupt during the wait must run the action at once: 900 ms is below the one-second
        // minimum, and the action still sees the interrupt flag set.
        t.interrupt();
        assertTrue(done.await(900, TimeUnit.MILLISECONDS));
        assertTrue(interrupted[0]);
    }

    @Test
    public void workerUpdateStartsEachWaitingTaskOnceOnItsExecutor() {
        List<Runnable> queued = new ArrayList<>();
        WorkerController controller = new WorkerController(queued::add);
        List<String> ran = new ArrayList<>();
        controller.enqueue(new WorkerTask(() -> ran.add("a")));
        controller.enqueue(new WorkerTask(() -> ran.add("b")));
        // Kind 18 only submits each waiting task; ran stays empty until the queue is drained.
        new MultiTaskRunnable(controller, 18).run();
        assertEquals(2, queued.size());
        assertTrue(ran.isEmpty());
        // first is kept and run again after draining, yet a and b appear once each, so a task that
        // has started ignores a second run.
        Runnable first = queued.get(0);
        runAll(queued);
        first.run();
        assertEquals(List.of("a", "b"), ran);
        // A second update after both tasks started submits nothing.
        new MultiTaskRunnable(controller, 18).run();
        assertTrue(queued.isEmpty());
    }

    @Test
    public void channelMessagesArriveInOrderOnlyOnTheQueue() {
        List<Runnable> queued = new ArrayList<>();
        List<Object> received = new ArrayList<>();
        ChannelHandler handler = new ChannelHandler(new TaskQueue(queued::add), received::add);
        handler.send("a");
        handler.send("b");
        // send only queues; the receiver gets nothing until the queue runs, then gets both
        // messages in order.
        assertTrue(received.isEmpty());
        runAll(queued);
        assertEquals(List.of("a", "b"), received);
    }

    @Test
    public void autoInitStartsMessagingOnlyWhileStillEnabled() {
        FirebaseMessaging messaging = new FirebaseMessaging();
        Flags flags = new Flags(messaging, false);
        List<Runnable> queued = new ArrayList<>();
        flags.register(queued::add);
        flags.setEnabled(true);
        // Enabling submits one start task, and running it raises syncStarts to 1.
        assertEquals(1, queued.size());
        runAll(queued);
        assertEquals(1, messaging.syncStarts);

        // The task queued by the middle enable runs after auto-init is off again, so it does not
        // start messaging and the count stays 1.
        flags.setEnabled(false);
        flags.setEnabled(true);
        flags.setEnabled(false);
        runAll(queued);
        assertEquals(1, messaging.syncStarts);
    }

    @Test
    public void quitStopsTheHandlerThread() throws Exception {
        HandlerThread thread = new HandlerThread("bg");
        thread.start();
        // getLooper waits until the thread's looper exists, so kind 21 has a running looper to
        // quit.
        thread.getLooper();
        new MultiTaskRunnable(thread, 21).run();
        thread.join(2000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void refreshInvalidatesTheViewAndKinds16And23DoNothing() {
        View view = new View(RuntimeEnvironment.getApplication());
        // Clearing the flag first means only kind 22's invalidate can set it.
        shadowOf(view).clearWasInvalidated();
        new MultiTaskRunnable(new UiComponent(view), 22).run();
        assertTrue(shadowOf(view).wasInvalidated());
        // The default kind would fail on a null target.
        new MultiTaskRunnable(null, 16).run();
        new MultiTaskRunnable(null, 23).run();
    }

    @Test
    public void heldToastIsShownAndNoToastShowsNothing() {
        // A holder with no toast makes kind 25 show nothing and raise no error.
        new MultiTaskRunnable(new ToastHolder(null), 25).run();
        assertEquals(0, ShadowToast.shownToastCount());
        Toast toast = Toast.makeText(RuntimeEnvironment.getApplication(), "hi", Toast.LENGTH_SHORT);
        new MultiTaskRunnable(new ToastHolder(toast), 25).run();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paramsBuilderUsesTheGivenPaint() {
        TextPaint paint = new TextPaint();
        paint.setTextSize(21f);
        PrecomputedText.Params.Builder builder = PrecomputedTextHelper.newParamsBuilder(paint);
        // The helper finishes the builder, and the built params must carry the same text size 21
        // set on the paint.
        PrecomputedTextHelper.build(builder);
        assertEquals(21f, builder.build().getTextPaint().getTextSize(), 0f);
    }
}

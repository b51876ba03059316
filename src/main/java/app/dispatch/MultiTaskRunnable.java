/*
 * Runs one deferred action chosen by kind, casting the single target to the class that kind
 * expects and doing the work on whatever thread runs it. Kinds 0 to 6 pass the target to static
 * methods of other classes. The rest act on the target directly: draining a queue, counting down,
 * sending lifecycle events, writing a queue to preferences or posting follow-up tasks. A target of
 * the wrong class for its kind fails with ClassCastException only when run() casts it. Any kind
 * above 26 falls to the default branch.
 */
package app.dispatch;

import app.security.TimestampVerifier;
import app.security.Threat;
import app.security.ThreatReporter;

import lifecycle.LifecycleEvent;
import app.lifecycle.LifecycleStateRegistry;
import app.lifecycle.ProcessLifecycleTracker;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.HandlerThread;
import android.util.Log;
import android.widget.Toast;

import com.adivery.sdk.j1_2;
import com.adivery.sdk.n0_2;
import com.adivery.sdk.n_2;
import com.adivery.sdk.r1_2;
import com.adivery.sdk.s1_2;
import com.adivery.sdk.u1_2;
import com.adivery.sdk.y0_2;
import com.google.firebase.messaging.FirebaseMessaging;

import app.messaging.Flags;
import app.platform.VerifierBase;

import app.media.PlaybackState;
import app.media.SignatureHashException;

import app.executor.TaskQueue;

import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.Map;

import app.messaging.AllowedHashes;
import app.messaging.ListenerKey;

import app.bridge.ChannelHandler;
import app.control.ControlAction;
import app.control.ControlTask;
import app.control.Controller;
import app.fonts.FontPrefetcher;
import app.latch.CountdownTracker;
import app.markers.EntryTaskMarker;
import app.prefs.PersistedQueue;
import app.refcount.RefCounter;
import app.toast.ToastHolder;
import app.transport.TransportHandle;
import app.ui.UiComponent;
import app.util.DelayedAction;
import app.worker.WorkerController;
import app.worker.WorkerTask;

import io.flutter.plugin.platform.c_2;

public final class MultiTaskRunnable implements Runnable {
    public final int kind; // selects the action run() performs
    /**
     * Typed as Object because each kind expects a different class, and nothing checks it against
     * kind.
     */
    public final Object target;

    /**
     * The caller must pair kind with a target of the matching class, because nothing is checked
     * until run().
     */
    public MultiTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                j1_2.a((j1_2) target);
                return;
            case 1:
                n_2.a((Application) target);
                return;
            case 2:
                n0_2.a((n0_2) target);
                return;
            case 3:
                r1_2.f((r1_2) target);
                return;
            case 4:
                s1_2.a_2.a((s1_2.a_2) target);
                return;
            case 5:
                u1_2.b((String) target);
                return;
            case 6:
                y0_2.d((Runnable) target);
                return;
            case 7: {
                ThreatReporter reporter = (ThreatReporter) target;
                // Loops until the queue is empty and reports each non-null entry in removal order.
                // The inner emptiness check yields null rather than removing from an empty list.
                while (!reporter.queue.isEmpty()) {
                    Threat threat = reporter.queue.isEmpty() ? null : (Threat) reporter.queue.remove(0);
                    if (threat != null) reporter.reportThreat(threat);
                }
                break;
            }
            case 8: {
                DelayedAction action = (DelayedAction) target;
                try {
                    // waits between 1000 and 4499 ms
                    int interval = ((SecureRandom) action.random).nextInt(3500) + 1000;
                    Thread.sleep(interval);
                } catch (InterruptedException exception) {
                    // Restores the interrupt flag so the thread can still see it. perform() runs
                    // even when the wait was cut short.
                    Thread.currentThread().interrupt();
                }
                action.perform();
                break;
            }
            case 9: {
                TimestampVerifier c = (TimestampVerifier) target;
                // Holds the verifier's monitor while a RequestDispatcher of kind 15 that wraps it
                // is passed through VerifierBase.run and scheduled.
                synchronized (c) {
                    c.schedule(VerifierBase.run(new RequestDispatcher(c, 15)));
                }
                break;
            }
            case 10: {
                WorkerTask s = (WorkerTask) target;
                s.execute();
                break;
            }
            case 11: {
                ProcessLifecycleTracker tracker = (ProcessLifecycleTracker) target;
                int resumedCount = tracker.resumedCount;
                LifecycleStateRegistry registry = tracker.registry;
                // With no resumed activities, ON_PAUSE is sent and pauseSent is set. ON_STOP then
                // follows only when nothing is started and a pause has been sent, so this path
                // never sends a stop before a pause.
                if (resumedCount == 0) {
                    tracker.pauseSent = true;
                    registry.handleEvent(LifecycleEvent.ON_PAUSE);
                }
                if (tracker.startedCount == 0 && tracker.pauseSent) {
                    registry.handleEvent(LifecycleEvent.ON_STOP);
                    tracker.stopSent = true;
                }
                break;
            }
            case 12: {
                FontPrefetcher c = (FontPrefetcher) target;
                c.engine.flutterJni.prefetchDefaultFontManager();
                break;
            }
            case 13: {
                Controller controller = (Controller) target;
                // Applies ControlAction 13 with code 1028 to the current state, then tells the
                // listener.
                controller.apply(controller.currentState(), 1028, new ControlAction(13));
                controller.listener.notifyChanged();
                break;
            }
            case 14: {
                SignatureHashException o = (SignatureHashException) target;
                // five minutes
                if (o.elapsedMs >= 300000L) {
                    ((PlaybackState) o.session.state).stale = true;
                    // The counter resets after the state is marked stale, so the next five minutes
                    // are counted afresh. Below the threshold nothing changes.
                    o.elapsedMs = 0L;
                }
                break;
            }
            case 15: {
                ChannelHandler handler = (ChannelHandler) target;
                TaskQueue queue = (TaskQueue) handler.queue;
                // No work is done here; a ControlTask of kind 6 for this handler is posted onto
                // the handler's own queue.
                queue.post(new ControlTask(handler, 6));
                break;
            }
            case 16: {
                break;
            }
            case 17: {
                Map.Entry entry = (Map.Entry) target;
                Flags d = ((ListenerKey) entry.getKey()).flags;
                // k() is called on the messaging instance only when the flags report enabled.
                if (d.isEnabled()) {
                    TransportHandle logger = FirebaseMessaging.l;
                    ((FirebaseMessaging) d.messaging).k();
                }
                break;
            }
            case 18: {
                WorkerController controller = (WorkerController) target;
                controller.update();
                break;
            }
                case 19: {
                CountdownTracker tracker = (CountdownTracker) target;
                Object lock = tracker.lock;
                // The decrement and checks run under the tracker's lock, and the inner
                // synchronized on the same lock reenters freely. For example, remaining 1 becomes
                // 0 and onComplete runs; a further run makes it -1, and an IllegalStateException
                // is stored as failure instead of thrown. Cancelled trackers are left untouched.
                synchronized (lock) {
                    if (!tracker.cancelled) {
                        long remaining = tracker.remaining - 1L;
                        tracker.remaining = remaining;
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                Object sameLock = tracker.lock;
                                synchronized (sameLock) {
                                    tracker.failure = illegalStateException;
                                }
                            } else
                                tracker.onComplete();
                        }
                    }
                }
                break;
            }
                case 20: {
                c_2 c = (c_2) target;
                c.e(false);
                break;
            }
                case 21: {
                HandlerThread target = (HandlerThread) this.target;
                // quit() stops the thread's looper without handling messages still queued.
                target.quit();
            }
            break;
            case 22: {
                UiComponent c = (UiComponent) target;
                c.refresh();
                break;
            }
            case 23: {
                break;
            }
            case 24: {
                RefCounter counter = (RefCounter) target;
                // Reaching 0 calls onRelease. Going below 0 throws with the new count, so a count
                // of 0 becomes -1 and the message is "-1".
                int count = counter.count - 1;
                counter.count = count;
                if (count <= 0) {
                    if (count < 0) {
                        throw new IllegalStateException(String.valueOf(counter.count));
                    }
                    counter.callback.onRelease();
                }
                break;
            }
            case 25: {
                ToastHolder holder = (ToastHolder) target;
                Toast toast = holder.toast;
                // A holder with no toast is skipped.
                if (toast != null) toast.show();
                break;
            }
            case 26: {
                PersistedQueue queue = (PersistedQueue) target;
                // Locking the deque stops other code synchronized on it from changing it while it
                // is written out.
                synchronized ((ArrayDeque) queue.items) {
                    SharedPreferences sharedPreferences = (SharedPreferences) queue.preferences;
                    String key = (String) queue.key;
                    StringBuilder sb = new StringBuilder();
                    // Each item is followed by the separator, including the last one: items a and
                    // b with separator "," give "a,b,".
                    for (String item : (ArrayDeque<String>) queue.items) {
                        sb.append(item);
                        sb.append((String) queue.separator);
                    }
                    // commit() writes synchronously on the current thread, and its result is
                    // ignored.
                    sharedPreferences.edit().putString(key, sb.toString()).commit();
                }
                break;
            }
            default: {
                // Reached by any kind not matched above. It logs a warning with the intent's
                // action and calls finish(null) on the completion.
                AllowedHashes s = (AllowedHashes) target;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + s.intent.getAction() + " finishing.");
                s.completion.finish(null);
            }
        }
    }

    /**
     * Fixes kind at 17 for a map entry. The marker only selects this overload and is not stored.
     */
    public MultiTaskRunnable(Map.Entry target, EntryTaskMarker marker) {
        this.kind = 17;
        this.target = target;
    }
}

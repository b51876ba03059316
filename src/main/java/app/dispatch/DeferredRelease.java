package app.dispatch;

import app.sink.AudioSink;
import e0.J_2;

public final class DeferredRelease implements Runnable {

    public final Object callback;
    public final Object listener;
    public final Object handler;
    public final Object thread;
    public final Object track;
    public final int kind;

    /**
     * The fields are untyped and what they hold depends on kind. In the release branch, callback
     * holds the AudioTrack, listener the sink listener, handler the Handler, thread the track
     * config and track the release signal.
     */
    public DeferredRelease(Object callback, Object listener, Object handler, Object thread, Object track, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.listener = listener;
        this.handler = handler;
        this.thread = thread;
        this.track = track;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: com.adivery.sdk.i1.a((android.content.Context) callback, (com.adivery.sdk.i1) listener, (android.app.Activity) handler, (com.adivery.sdk.g1_2) thread, (com.adivery.sdk.b0_2) track); break;
            case 1: com.adivery.sdk.i1$b$a.a((android.content.Context) callback, (com.adivery.sdk.i1) listener, (com.adivery.sdk.BannerSize) handler, (com.adivery.sdk.g1_2) thread, (com.adivery.sdk.AdiveryBannerCallback) track); break;
            default: {
                    android.media.AudioTrack audioTrack = (android.media.AudioTrack) callback;
                    Y3.i_2 sinkListener = (Y3.i_2) listener;
                    android.os.Handler handler2 = (android.os.Handler) handler;
                    J_2 trackConfig = (J_2) thread;
                    app.player.ReleaseSignal releaseSignal = (app.player.ReleaseSignal) track;
                    // The follow-up steps sit in finally, so they run even when flush or release
                    // throws.
                    try {
                        audioTrack.flush();
                        audioTrack.release();
                    } finally {
                        // The callback is only posted when there is a listener and the handler's
                        // looper thread is still alive.
                        if (sinkListener != null && handler2.getLooper().getThread().isAlive()) {
                            handler2.post(new DispatchTask(22, sinkListener, trackConfig));
                        }
                        releaseSignal.signal();

                        // the shared release executor is shut down once no release is pending
                        synchronized (AudioSink.releaseLock) {
                            // The last pending release to finish shuts the shared executor down
                            // and clears the field, so a later release needs a new executor.
                            if (--AudioSink.pendingReleaseCount == 0) {
                                AudioSink.releaseExecutor.shutdown();
                                AudioSink.releaseExecutor = null;
                            }
                        }
                    }
                }; break;
        }
    }
}

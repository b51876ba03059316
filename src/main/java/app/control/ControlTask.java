package app.control;

import app.bridge.ChannelHandler;

/** A task posted for a channel handler; kind 6 delivers its pending messages. */
public final class ControlTask implements Runnable {
    public final ChannelHandler handler;
    public final int kind;

    public ControlTask(ChannelHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 6) {
            throw new IllegalArgumentException("unknown kind " + kind);
        }
        handler.drain();
    }
}

package common;

import android.content.Context;

import messaging.JsonMessageCodec;
import messaging.Messenger;

/**
 * One class in three roles: the process-wide holder of the app context (instance, guarded by
 * lock), a named message channel (messenger, name, codec), and an autofill entry (payload).
 */
public final class ChannelHolder {
    public static final Object lock = new Object();
    public static volatile ChannelHolder instance;

    public final Context context;
    public final Messenger messenger;
    public final String name;
    public final JsonMessageCodec codec;
    public final Object taskQueue;
    public Object payload;

    public ChannelHolder(Context context) {
        this(context.getApplicationContext(), null, null, null, null);
    }

    public ChannelHolder(Messenger messenger, String name, JsonMessageCodec codec, Object taskQueue) {
        this(null, messenger, name, codec, taskQueue);
    }

    private ChannelHolder(Context context, Messenger messenger, String name, JsonMessageCodec codec, Object taskQueue) {
        this.context = context;
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    /** Sends the encoded message; the reply is decoded before the callback gets it. */
    public void send(Object message, Messenger.Reply callback) {
        messenger.send(name, codec.encode(message), callback == null ? null : reply -> callback.reply(codec.decode(reply)));
    }
}

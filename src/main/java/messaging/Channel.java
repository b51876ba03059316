package messaging;

/**
 * A named method channel. The handler gets each decoded call and its reply is encoded back; a
 * notImplemented reply is a null message.
 */
public final class Channel {
    public final Messenger messenger;
    public final String name;
    public final JsonCodec codec;

    public Channel(Messenger messenger, String name, JsonCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setHandler(CallHandler handler) {
        if (handler == null) {
            messenger.setReceiver(name, null);
            return;
        }
        messenger.setReceiver(name, (message, reply) -> handler.onMethodCall(codec.decodeCall(message), new CallResult() {
            @Override
            public void success(Object result) {
                reply.reply(codec.encodeSuccess(result));
            }

            @Override
            public void error(String code, String text, Object details) {
                reply.reply(codec.encodeError(code, text, details));
            }

            @Override
            public void notImplemented() {
                reply.reply(null);
            }
        }));
    }
}

package messaging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The channel messenger between the UI side and the platform handlers. It delivers a channel's
 * message to the receiver registered under the channel's name, in this process, and hands the
 * receiver's reply back to the sender.
 */
public class Messenger {
    public interface Receiver {
        void receive(Object message, Reply reply);
    }

    public interface Reply {
        void reply(Object message);
    }

    private final Map<String, Receiver> receivers = new ConcurrentHashMap<>();

    /** A null receiver removes the channel's receiver. */
    public void setReceiver(String channel, Receiver receiver) {
        if (receiver == null) {
            receivers.remove(channel);
        } else {
            receivers.put(channel, receiver);
        }
    }

    /** With no receiver on the channel, the reply is null at once. */
    public void send(String channel, Object message, Reply reply) {
        Receiver receiver = receivers.get(channel);
        Reply target = reply != null ? reply : answer -> { };
        if (receiver == null) {
            target.reply(null);
        } else {
            receiver.receive(message, target);
        }
    }
}

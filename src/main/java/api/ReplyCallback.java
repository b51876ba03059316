package api;

import android.util.Log;

import org.json.JSONArray;

import messaging.Messenger;

/**
 * Handles the reply to a message sent on a threat channel. No reply means the channel had no
 * listener; a list of three is an error (code, message, details); anything else is success.
 */
public final class ReplyCallback implements Messenger.Reply {
    public final String channelName;
    public final int kind;
    /** The last failure, or null after a success. */
    public volatile String failure;

    public ReplyCallback(String channelName, int kind) {
        this.channelName = channelName;
        this.kind = kind;
    }

    @Override
    public void reply(Object message) {
        if (message == null) {
            failure = "channel-error: Unable to establish connection on channel: \"" + channelName + "\".";
        } else if (message instanceof JSONArray && ((JSONArray) message).length() > 1) {
            JSONArray error = (JSONArray) message;
            failure = error.opt(0) + ": " + error.opt(1);
        } else {
            failure = null;
            return;
        }
        Log.w("ReplyCallback", failure);
    }
}

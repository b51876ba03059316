package handlers;

import messaging.Call;
import messaging.CallHandler;
import messaging.CallResult;

/** The default handler of a channel: every call succeeds with no result. */
public final class DefaultHandler implements CallHandler {
    public final int kind;

    public DefaultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onMethodCall(Call call, CallResult result) {
        result.success(null);
    }
}

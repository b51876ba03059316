package callbacks;

import android.os.Build;

import messaging.Call;
import messaging.CallHandler;
import messaging.CallResult;

/**
 * A callback chosen by kind, holding its target. Kind 26 answers the scribe channel: whether the
 * stylus handwriting feature exists on this SDK level. Other calls are not implemented.
 */
public final class Callback implements CallHandler {
    public final Object target;
    public final int kind;

    public Callback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public Callback(int kind) {
        this(null, kind);
    }

    @Override
    public void onMethodCall(Call call, CallResult result) {
        if (kind == 26 && "Scribe.isFeatureAvailable".equals(call.method)) {
            result.success(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU);
        } else {
            result.notImplemented();
        }
    }
}

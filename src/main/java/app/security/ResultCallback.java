/*
 * A one-argument Kotlin function whose action depends on kind. Kind 0 stores a DeviceIds result in
 * a KeyAliasConfig holder and counts down the CountDownLatch held in its secondary field,
 * releasing a thread waiting on that latch. Any other kind resumes a coroutine Continuation with
 * Unit.
 */
package app.security;

import java.util.concurrent.CountDownLatch;

import config.KeyAliasConfig;
import model.DeviceIds;
import codec.StringCodec;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResultCallback extends Lambda implements Function1 {
    public final int kind;
    public final Object target;

    public ResultCallback(Object target, int kind) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                // Hands the outcome to the waiting holder and releases its latch
                DeviceIds outcome = (DeviceIds) argument;
                // A null outcome throws here before the holder is touched, so the latch is not
                // released.
                Intrinsics.checkNotNullParameter(outcome, StringCodec.decode(StringCodec.fromHex("C911E9E7B7D7")));
                KeyAliasConfig holder = (KeyAliasConfig) this.target;
                // Storing before countDown lets a thread returning from await see the value,
                // because the latch orders the two.
                holder.primary = outcome;
                ((CountDownLatch) holder.secondary).countDown();
                return Unit.INSTANCE;
            default:
                // The argument must be a Throwable or the cast fails; the continuation then
                // resumes normally with Unit, whatever the Throwable was.
                Throwable error = (Throwable) argument;
                Unit unit = Unit.INSTANCE;
                Continuation<Object> continuation = (Continuation<Object>) this.target;
                continuation.resumeWith(unit);
                return unit;
        }
    }
}

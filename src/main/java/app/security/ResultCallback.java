package app.security;

import java.util.concurrent.CountDownLatch;

import config.KeyAliasConfig;
import model.DeviceIds;
import codec.StringCodec;

/**
 * kind picks the behaviour: 0 stores an outcome in a holder, and any other value resumes a
 * continuation.
 */
public final class ResultCallback extends L4.j_2 implements K4.l_2 {
    public final int kind;
    public final Object target;

    public ResultCallback(Object obj, int i) {
        super(1);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Hands the outcome to the waiting holder and releases its latch
                DeviceIds outcome = (DeviceIds) obj;
                L4.i_2.e(outcome, StringCodec.decode(StringCodec.fromHex("C911E9E7B7D7")));
                KeyAliasConfig holder = (KeyAliasConfig) this.target;
                // The outcome is stored before countDown, so a thread released by await sees it.
                holder.primary = outcome;
                ((CountDownLatch) holder.secondary).countDown();
                return A4.i_2.a;
            default:
                // The error value is not used; the continuation always resumes with unit.
                Throwable error = (Throwable) obj;
                A4.i_2 unit = A4.i_2.a;
                T4.e continuation = (T4.e) this.target;
                continuation.i(unit);
                return unit;
        }
    }
}

package app.dispatch;

import com.adivery.sdk.q2_2;

import sun.misc.Unsafe;

public abstract class UnsafeCas {
    // Sets the field to value while it is still null; returns false once another value is there.
    public static boolean casFieldIfNull(Unsafe unsafe, q2_2 owner, long offset, Object value) {
        // A failed swap is retried only while the field still reads null, so the loop ends once it
        // is set by this call or by someone else.
        while (!unsafe.compareAndSwapObject(owner, offset, null, value)) {
            if (unsafe.getObject(owner, offset) != null) return false;
        }
        return true;
    }
}

/*
 * Tests BinderInterface.transactForReply against an in-process Binder that either writes a result
 * built from the call code and argument or writes a SecurityException. The call helper asserts
 * that the request parcel is recycled after every call, whether it returns or throws. The reply
 * that is returned is left unrecycled, so the caller reads it and then recycles it.
 */
package app.ipc;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Parcel;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BinderInterfaceTest {

    private static Parcel call(IBinder remote, int code, int value) throws Exception {
        Parcel request = Parcel.obtain();
        request.writeInt(value);
        try {
            return new BinderInterface(remote, "test", 0) { }.transactForReply(request, code);
        } finally {
            // Reads Robolectric's private mRecycled flag; running in finally makes the check apply
            // to the failure path as well.
            assertTrue(ReflectionHelpers.<Boolean>getField(request, "mRecycled"));
        }
    }

    private static Binder remote(boolean fail) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                if (fail) {
                    reply.writeException(new SecurityException("denied"));
                } else {
                    reply.writeNoException();
                    // The reply is code × 10 plus the argument, so code 4 with argument 2 gives
                    // 42.
                    reply.writeInt(code * 10 + data.readInt());
                }
                return true;
            }
        };
    }

    @Test
    public void transactForReplyReturnsTheReply() throws Exception {
        Parcel reply = call(remote(false), 4, 2);
        assertFalse(ReflectionHelpers.<Boolean>getField(reply, "mRecycled"));
        assertEquals(42, reply.readInt());
        reply.recycle();
    }

    @Test
    public void remoteAndTransportErrorsAreRethrown() {
        assertEquals("denied", assertThrows(SecurityException.class, () -> call(remote(true), 1, 0)).getMessage());
        // Every method of this proxy IBinder throws DeadObjectException, which stands for a dead
        // remote; transactForReply lets that transport error through unchanged.
        IBinder dead = (IBinder) Proxy.newProxyInstance(IBinder.class.getClassLoader(), new Class<?>[] {IBinder.class},
                (proxy, method, args) -> { throw new DeadObjectException(); });
        assertThrows(DeadObjectException.class, () -> call(dead, 1, 0));
    }
}

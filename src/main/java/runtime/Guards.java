package runtime;

import java.util.Arrays;

import app.device.Helpers;

/** Null checks of parameters; their failures point at the caller, not at these checks. */
public final class Guards {
    public static void checkNotNull(Object value, String name) {
        Helpers.checkParameter(name, value == null ? 0 : 1);
    }

    /** Drops the frames up to and including the last frame of the named class. */
    public static <T extends Throwable> T trimStackTrace(T throwable, String className) {
        StackTraceElement[] stack = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < stack.length; i++) {
            if (className.equals(stack[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(stack, last + 1, stack.length));
        return throwable;
    }
}

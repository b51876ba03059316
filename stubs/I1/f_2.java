// Stand-in for the futures library's completer, which fails its future.
package I1;

import s.h_2;

public final class f_2 {
    /** The future this completer sets. */
    public final Object b;

    public f_2(i3.h_2 future) {
        this.b = future;
    }

    /** Fails the future with cause; only the first completion wins. */
    public boolean B(Throwable cause) {
        final h_2 future = (h_2) b;
        if (h_2.f.j(future, null, new h_2.Failure(cause))) {
            h_2.c(future);
            return true;
        }
        return false;
    }
}

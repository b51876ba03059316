// Stand-in for the dependency-injection optional provider, set once.
package h3;

import e3.h_2;

public final class p_2 {
    /** The sentinel held in b until a provider is set. */
    public static final Object d = new Object();

    public h_2 a;
    public Object b = d;

    public p_2(h_2 handler) {
        this.a = handler;
    }
}

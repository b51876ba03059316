/*
 * Wraps two values in an android.util.Pair, first then second.
 */
package app.collect;

import android.util.Pair;

public final class Tuples {

    private Tuples() {
    }

    public static <A, B> Pair<A, B> of(A first, B second) {
        return Pair.create(first, second);
    }
}

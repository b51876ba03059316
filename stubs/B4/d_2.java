// Stand-in for Kotlin's collection helpers: contains and copy into a collection.
package B4;

import java.util.Collection;

public final class d_2 {
    public static boolean T0(Iterable iterable, Object element) {
        if (iterable instanceof Collection) {
            return ((Collection) iterable).contains(element);
        }
        for (Object item : iterable) {
            if (java.util.Objects.equals(item, element)) {
                return true;
            }
        }
        return false;
    }

    public static Collection W0(Iterable iterable, Collection destination) {
        for (Object item : iterable) {
            destination.add(item);
        }
        return destination;
    }
}

package collect;

import java.util.Collection;
import java.util.LinkedHashMap;

/** A map from a key to its values, in insertion order. */
public final class MultiMap extends LinkedHashMap<String, Collection<String>> {
    public static MultiMap create() {
        return new MultiMap();
    }
}

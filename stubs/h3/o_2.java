// Stand-in for the dependency-injection lazy set: providers queue in a until b holds the values.
package h3;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class o_2 {
    public final Set<s3.a_2> a = ConcurrentHashMap.newKeySet();
    /** The resolved values, or null while unresolved. */
    public Set<Object> b;
}

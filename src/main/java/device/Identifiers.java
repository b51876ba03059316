package device;

import java.util.ArrayList;
import java.util.List;

/** The process's install id, and the argument list that wraps a channel message. */
public final class Identifiers {
    public static volatile String installId;

    public static List<Object> wrap(Object value) {
        List<Object> list = new ArrayList<>(1);
        list.add(value);
        return list;
    }
}

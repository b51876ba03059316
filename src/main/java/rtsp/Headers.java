package rtsp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.platform.PlatformHandler;

/** RTSP request headers, each name with its values in the order added. */
public final class Headers {
    private static final String[] NAMES = {
        "Accept", "Allow", "Authorization", "Bandwidth", "Blocksize", "Cache-Control", "Connection",
        "Content-Base", "Content-Encoding", "Content-Language", "Content-Length", "Content-Location",
        "Content-Type", "CSeq", "Date", "Expires", "Location", "Proxy-Authenticate", "Proxy-Require",
        "Public", "Range", "RTP-Info", "RTCP-Interval", "Scale", "Session", "Speed", "Supported",
        "Timestamp", "Transport", "User-Agent", "Via", "WWW-Authenticate"
    };

    public final Map<String, List<String>> values;

    /** Copies the values of a kind 27 builder. */
    public Headers(PlatformHandler builder) {
        Map<String, Collection<String>> source = (Map<String, Collection<String>>) ((PlatformHandler) builder.target).target;
        Map<String, List<String>> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Collection<String>> entry : source.entrySet()) {
            copy.put(entry.getKey(), Collections.unmodifiableList(new ArrayList<>(entry.getValue())));
        }
        this.values = Collections.unmodifiableMap(copy);
    }

    /** A known header name in its standard case; other names are kept as given. */
    public static String canonicalName(String name) {
        for (String known : NAMES) {
            if (known.equalsIgnoreCase(name)) {
                return known;
            }
        }
        return name;
    }
}

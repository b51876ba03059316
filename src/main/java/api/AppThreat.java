package api;

import java.util.Arrays;
import java.util.List;

/** A flagged app and the reason it was flagged. */
public final class AppThreat {
    public final PackageDetails details;
    public final String reason;

    public AppThreat(PackageDetails details, String reason) {
        this.details = details;
        this.reason = reason;
    }

    List<Object> toList() {
        return Arrays.asList(details, reason);
    }
}

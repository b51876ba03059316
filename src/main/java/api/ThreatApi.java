package api;

import messaging.JsonMessageCodec;
import messaging.Messenger;

/** The app-side threat API: its messenger, the channel-name suffix and the codec of its messages. */
public final class ThreatApi {
    /** Threat records travel as lists of their fields. */
    public static final JsonMessageCodec codec = new JsonMessageCodec() {
        @Override
        protected Object toJson(Object value) {
            if (value instanceof AppThreat) {
                return toJson(((AppThreat) value).toList());
            }
            if (value instanceof PackageDetails) {
                return toJson(((PackageDetails) value).toList());
            }
            return super.toJson(value);
        }
    };

    public final Messenger messenger;
    public final String suffix;

    public ThreatApi(Messenger messenger, String suffix) {
        this.messenger = messenger;
        this.suffix = suffix;
    }
}

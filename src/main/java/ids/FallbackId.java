package ids;

import codec.StringCodec;

/**
 * The app's own install id, used when no device id is available.
 */
public final class FallbackId extends StringCodec {
    public final String value;

    public FallbackId(String value) {
        this.value = value == null ? "" : value;
    }

    /** The id tagged with its source. */
    @Override
    public String formatted() {
        return "fallback:" + value;
    }
}

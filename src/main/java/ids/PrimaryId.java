package ids;

import codec.StringCodec;

/**
 * The platform's device id (ANDROID_ID); empty when the platform has none.
 */
public final class PrimaryId extends StringCodec {
    public final String value;

    public PrimaryId(String value) {
        this.value = value == null ? "" : value;
    }

    /** The id tagged with its source. */
    @Override
    public String formatted() {
        return "primary:" + value;
    }
}

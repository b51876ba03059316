/*
 * Holds up to nine optional text fields plus a count of how many of the first eight are non-null.
 * The constructor takes a bit mask that clears selected arguments before they are stored, and
 * filledCount is counted after that masking, so it matches the stored values.
 */
package app.security;

import codec.StringCodec;

public final class RecordFields {
    public final String code;
    public final String description;
    public final String details;
    public final int filledCount;
    public final String imageUrl;
    public final String label;
    public final String subtitle;
    public final String thumbnailUrl;
    public final String title;
    public final String url;
    /**
     * The only mutable field; the constructor never sets it, so it starts at 0.
     */
    public int version;

    static {
        // Decodes a series of encoded strings and discards the results; nothing is stored.
        StringCodec.decode(StringCodec.fromHex("D804EFC4BECDDD8B8C"));
        StringCodec.decode(StringCodec.fromHex("9404E8FDB88CDA948B5FB875AE"));
        StringCodec.decode(StringCodec.fromHex("8154"));
        StringCodec.decode(StringCodec.fromHex("D61BFEF7B783D7859353"));
        StringCodec.decode(StringCodec.fromHex("CD11F4F6B4D1E68D9A"));
        StringCodec.decode(StringCodec.fromHex("F315E8F6ACC2CB81"));
        StringCodec.decode(StringCodec.fromHex("CB06F5F6AEC0CD"));
        StringCodec.decode(StringCodec.fromHex("D315E8F6ACC2CB81"));
        StringCodec.decode(StringCodec.fromHex("D91BFBE0BF"));
        StringCodec.decode(StringCodec.fromHex("D804EFD3B9CA"));
        StringCodec.decode(StringCodec.fromHex("DF11ECFBB8C6"));
        StringCodec.decode(StringCodec.fromHex("D61BFEF7B7"));
        StringCodec.decode(StringCodec.fromHex("C911F6F7BAD0DC"));
    }

    // Bits 0..7 of defaults clear the matching leading argument; the last value is always kept
    public RecordFields(String title, String subtitle, String description, String url, String imageUrl, String thumbnailUrl, String label, String details, String code, int defaults) {
        // Example: defaults = 5 (binary 101) clears title and description and keeps every other
        // argument.
        if ((defaults & 1) != 0) {
            title = null;
        }
        if ((defaults & 2) != 0) {
            subtitle = null;
        }
        if ((defaults & 4) != 0) {
            description = null;
        }
        if ((defaults & 8) != 0) {
            url = null;
        }
        if ((defaults & 16) != 0) {
            imageUrl = null;
        }
        if ((defaults & 32) != 0) {
            thumbnailUrl = null;
        }
        if ((defaults & 64) != 0) {
            label = null;
        }
        if ((defaults & 128) != 0) {
            details = null;
        }
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.url = url;
        this.imageUrl = imageUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.label = label;
        this.details = details;
        this.code = code;
        // code is not counted, so filledCount ranges from 0 to 8. Example: with only title, url
        // and details non-null it is 3.
        int i = 0;
        if (title != null) {
            i = 1;
        }
        if (subtitle != null) {
            i++;
        }
        if (description != null) {
            i++;
        }
        if (url != null) {
            i++;
        }
        if (imageUrl != null) {
            i++;
        }
        if (thumbnailUrl != null) {
            i++;
        }
        if (label != null) {
            i++;
        }
        this.filledCount = details != null ? i + 1 : i;
    }
}

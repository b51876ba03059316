/*
 * Only a static initializer, which decodes three encoded strings when the class loads and discards
 * them.
 */
package app.security;

import codec.StringCodec;

public final class LookupKeys {
    static {
        StringCodec.decode(StringCodec.parse("D407CCF7A9D0D08B90"));
        StringCodec.decode(StringCodec.parse("D615F4E7BDC2DA908B44B361"));
        StringCodec.decode(StringCodec.parse("D61BFEF7B7"));
    }
}

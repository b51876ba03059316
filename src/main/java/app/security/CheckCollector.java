/*
 * Collects JSON contributors into an insertion-ordered set that drops duplicates and keeps
 * first-added order.
 */
package app.security;

import java.util.LinkedHashSet;

import codec.StringCodec;

public final class CheckCollector {

    public final LinkedHashSet items = new LinkedHashSet();


    public final void collect(JsonContributor item) {
        StringCodec.decode(StringCodec.unpack("D21AF9FBBFC6D790"));
        items.add(item);
    }

}

/*
 * Gives each install a stable identifier. On the first construction it generates a random UUID and
 * writes it to the PrefStore under a fixed key; later constructions read that same value back.
 */
package app.security;

import android.content.Context;

import codec.StringCodec;
import app.device.Helpers;

import java.util.UUID;

public final class InstallIdProvider extends PrefStore {
    public final String installId;
    public final AssetFileExtractor storage;

    static {
        Helpers.decodeAndDrop("D21AE9E6BACDDA81B752", "DD18FBF5A8");
    }

    public InstallIdProvider(Context context) {
        super(context);

        // The key check chooses between creating and reusing; because a new id is written right
        // after it is generated, the next instance finds it and keeps the same value.
        if (!contains(StringCodec.decode(StringCodec.fromHex("D21AE9E6BACDDA81B752")))) {
            String id = UUID.randomUUID().toString();
            this.installId = id;
            write(StringCodec.decode(StringCodec.fromHex("D21AE9E6BACDDA81B752")), id);
        } else {
            this.installId = read(StringCodec.decode(StringCodec.fromHex("D21AE9E6BACDDA81B752")));
        }

        this.storage = new AssetFileExtractor(context);
    }
}

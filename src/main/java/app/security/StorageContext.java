package app.security;

import android.content.Context;

import app.platform.Flags;
import app.platform.Ref;
import settings.SignatureSettings;

/**
 * A plain evidence check under the key "storage" that also records where the app keeps its data.
 */
public final class StorageContext extends EvidenceCheck {
    public final StorageSource source;

    public StorageContext(Flags flags, SignatureSettings settings, Ref session, StorageSource source) {
        super(flags, session, "storage");
        this.source = source;
    }

    @Override
    public void execute(Context context) {
        report(key + ".dir", source.dataDir);
        super.execute(context);
    }
}

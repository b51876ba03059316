/*
 * Concrete AbstractRunnableCheck that adds a caller-supplied PreferenceStore to the flags and
 * session Ref kept by its parent class.
 */
package app.security;

import android.content.Context;

import codec.StringCodec;
import app.platform.Flags;
import app.platform.Ref;

public final class RootCheckTask extends AbstractRunnableCheck {
    public final PreferenceStore config;

    static {
        StringCodec.decode(StringCodec.fromHex("DF11EEF7B8D7DC80"));
    }

    public RootCheckTask(Flags flags, Ref session, PreferenceStore config) {
        super(flags, session);
        this.config = config;
    }

    @Override
    public void execute(Context context) {
    }
}

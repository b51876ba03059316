package app.security;

import android.content.Context;

import app.platform.Flags;
import app.platform.Ref;
import codec.StringCodec;

/**
 * The screen-recording monitor, RootCheckTask's twin: the recording callback does its tracking;
 * in the check round it records how many recordings its store has counted.
 */
public final class PackageCheck extends AbstractSecurityCheck {
    public final PreferenceStore config;

    public PackageCheck(Flags flags, Ref session, PreferenceStore config) {
        super(flags, session);
        this.config = config;
    }

    @Override
    public void execute(Context context) {
        String countKey = StringCodec.decode(StringCodec.fromHex("C911F9FDA9C7D08A9969B57CB479E1DB78"));
        report(countKey, String.valueOf(config.store.read(countKey)));
    }
}

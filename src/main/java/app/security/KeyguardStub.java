/*
 * A verifier that reports itself as skipped and does nothing when executed, so it takes a slot in
 * the component list without performing any check.
 */
package app.security;

import android.content.Context;

import app.device.Helpers;
import app.platform.Flags;
import app.platform.VerifierBase;

public final class KeyguardStub extends VerifierBase {
    public KeyguardStub(Flags flags) {
        super(flags);
    }

    @Override
    public final boolean isSkipped() {
        return true;
    }

    @Override
    public final void execute(Context context) {
    }

    static {
        Helpers.decodeAndDrop("D402FFE0B7C2C0", "DA10B4178A76180B5054D64167CAA9377CE93064C8179ED84BE332A72B4E299796117C30B15A");
    }
}

/*
 * Reads a state from a SignatureSettings instance it builds itself and maps it to a restriction
 * flag. It writes that flag to the injected store under PrefKey.CONFIG_STATE, then dispatches an
 * event with the session and code 1 only when the flag is false. execute just forwards to
 * applyRestriction, so the store is written on every run.
 */
package app.security;

import android.content.Context;

import codec.StringCodec;
import app.device.Helpers;
import app.platform.Ref;
import settings.SignatureSettings;

public final class ConfigStateCheck implements SecurityCheck {
    public final SignatureSettings prefs;
    public final SignatureSettings store;
    public final Ref session;

    static {
        StringCodec.decode(StringCodec.fromHex("F323C5F0BAC0D2819A69BD76B864E1D1784D"));
    }

    /**
     * Only prefs is created here, from the context with arguments 4 and false; store and session
     * come from the caller and are shared with it.
     */
    public ConfigStateCheck(Context context, SignatureSettings store, Ref session) {
        this.store = store;
        this.session = session;
        this.prefs = new SignatureSettings(context, 4, false);
    }

    @Override
    public void execute(Context context) {
        applyRestriction();
    }

    public void applyRestriction() {
        boolean isRestricted;
        DetectionType configState = prefs.getState();
        // GRANTED and GRANTED_LIMITED give true; DENIED, UNAVAILABLE and any other value give
        // false, so an unrecognised state counts as unrestricted.
        switch (configState) {
            case GRANTED:
                isRestricted = true;
                break;
            case GRANTED_LIMITED:
                isRestricted = true;
                break;
            case DENIED:
                isRestricted = false;
                break;
            case UNAVAILABLE:
                isRestricted = false;
                break;
            default:
                isRestricted = false;
                StringCodec.decode(StringCodec.fromHex("F011E3E1AFCCCB81AE44B963A465E1D76F5B"));
                StringCodec.decode(StringCodec.fromHex("EE1AFFEAABC6DA909B52F665A07BE0DB3008"));
                configState.toString();
                break;
        }
        Ref session = this.session;
        // For example, a DENIED state stores false and then dispatches, while a GRANTED state
        // stores true and dispatches nothing.
        store.putBoolean(PrefKey.CONFIG_STATE, isRestricted);
        if (!isRestricted) {
            Helpers.dispatch("F323C5F0BAC0D2819A69BD76B864E1D1784D", session, 1);
        }
    }

    @Override
    public boolean isSkipped() {
        return false;
    }
}

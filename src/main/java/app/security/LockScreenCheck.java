/*
 * Records whether the device has a secure lock screen. execute reads
 * KeyguardManager.isDeviceSecure, stores the result in settings and dispatches through the
 * receiver only when the device is not secure. updateLockFlag stores a separate flag and
 * dispatches only when that flag is true. On both paths the setting is written before the
 * dispatch.
 */
package app.security;

import android.app.KeyguardManager;
import android.content.Context;

import app.device.Helpers;
import app.platform.PlatformHandler;
import app.platform.Ref;
import settings.SignatureSettings;

public final class LockScreenCheck implements SecurityCheck {

    static {
        Helpers.decodeAndDrop("CB15E9E1B8CCDD81A145B367", "CB0D35BB051CD9A1345A06AF423C449C");
    }


    public final SignatureSettings settings;
    public final Ref receiver;
    public final PlatformHandler services;


    public LockScreenCheck(PlatformHandler services, SignatureSettings settings, Ref receiver) {
        this.settings = settings;
        this.receiver = receiver;
        this.services = services;
    }


    // perform the security check procedure
    @Override
    public final void execute(Context context) {
        checkDeviceSecure();
    }


    @Override
    public final boolean isSkipped() {
        return false;
    }


    public final void checkDeviceSecure() {
        // services.target must hold a KeyguardManager; any other type fails the cast.
        KeyguardManager keyguard = (KeyguardManager) services.target;
        // True when a PIN, pattern or password protects the device.
        boolean deviceSecure = keyguard.isDeviceSecure();
        {
            PlatformHandler handler = receiver.handler;
            handler.getClass();
            settings.putBoolean(PrefKey.DEVICE_SECURE, deviceSecure);
            if (!deviceSecure) {
                handler.getClass();
                Helpers.dispatch("CB15E9E1B8CCDD81A145B367", receiver, 1);
            }
        }
    }


    /**
     * When state is false only the stored flag changes and nothing is dispatched.
     */
    public final void updateLockFlag(boolean state) {
        settings.putBoolean(PrefKey.LOCK_FLAG, state);
        if (state) {
            receiver.handler.getClass();
            Helpers.dispatch("CB0D35BB051CD9A1345A06AF423C449C", receiver, 0);
        }
    }

}

package app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import api.ThreatApi;
import codec.StringCodec;
import detection.ThreatPlugin;
import messaging.Messenger;
import model.SuspiciousApp;

import app.device.ScreenCaptureListener;
import app.device.ScreenRecordingConsumer;
import app.platform.PlatformHandler;
import app.security2.SignatureConfig;
import model.SecurityConfig;

/**
 * The app's start: builds the security engine once with the app's configuration, which runs the
 * check round, and registers the screen capture and screen recording listeners.
 */
public class MainActivity extends Activity {
    /** Base64 SHA-256 hashes of the app's release signing certificates. */
    static final String[] SIGNING_HASHES = {"mVMoICgnpUqvWn9KxYx6Qm/QnjUi5gCPqnuTtYvJbHk="};
    static final String TEAM_ID = "security-team";
    /** Allowed installers, packages flagged at once, flagged APK hashes, flagged permission groups. */
    static final SignatureConfig PACKAGE_RULES = new SignatureConfig(
            new String[]{"com.android.vending", "com.google.android.packageinstaller"},
            new String[]{"com.example.spyware"},
            new String[]{},
            new String[][]{{"android.permission.READ_SMS", "android.permission.RECEIVE_SMS", "android.permission.SYSTEM_ALERT_WINDOW"}});

    /**
     * The engine, built once per process with the application context; a recreated activity takes
     * it.
     */
    static PlatformHandler sharedEngine;
    public PlatformHandler engine;
    /** The channel messenger that the threat plug-in reports on, and the plug-in's attachment. */
    public final Messenger messenger = new Messenger();
    public final ThreatPlugin plugin = new ThreatPlugin();
    public final ScreenCaptureListener captureListener = new ScreenCaptureListener();
    public final ScreenRecordingConsumer recordingConsumer = new ScreenRecordingConsumer();
    BroadcastReceiver flaggedReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SecurityConfig config = new SecurityConfig();
        config.enabled = true;
        config.label = getPackageName();
        config.signingHashes = SIGNING_HASHES;
        config.teamId = TEAM_ID;
        config.packageRules = PACKAGE_RULES;
        plugin.context = this;
        plugin.threatApi = new ThreatApi(messenger, "");
        // The installer check broadcasts its flagged packages; the plug-in reports them as malware.
        IntentFilter flagged = new IntentFilter(StringCodec.decode(StringCodec.unpack("EF35D6C19EE0E6ADB07099")));
        registerReceiver(flaggedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                new PlatformHandler(plugin, 0).reportMalware(intent.getParcelableArrayListExtra(StringCodec.decode(StringCodec.unpack("F635D6C59AF1FCBBB778905C")), SuspiciousApp.class));
            }
        }, flagged, RECEIVER_NOT_EXPORTED);
        if (sharedEngine == null) {
            sharedEngine = new PlatformHandler(getApplicationContext(), config);
        }
        engine = sharedEngine;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerScreenCaptureCallback(getMainExecutor(), captureListener);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            getWindowManager().addScreenRecordingCallback(getMainExecutor(), recordingConsumer);
        }
    }

    /** A destroyed activity stops listening; the engine goes on for the process. */
    @Override
    protected void onDestroy() {
        unregisterReceiver(flaggedReceiver);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            getWindowManager().removeScreenRecordingCallback(recordingConsumer);
        }
        super.onDestroy();
    }
}

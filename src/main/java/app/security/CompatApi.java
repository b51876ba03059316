/*
 * Static, stateless wrappers around Android framework calls that take typed class arguments or
 * newer builder and flag types. Each method forwards to a single framework call or returns a fixed
 * flags value, so callers never touch those APIs directly.
 */
package app.security;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.HardwareBuffer;
import android.hardware.SyncFence;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.ArrayList;

public abstract class CompatApi {

    /**
     * Typed getParcelableArrayList overload; under the Bundle contract it returns null when the
     * key is missing.
     */
    public static ArrayList getSelectedItems(Bundle bundle) {
        return bundle.getParcelableArrayList("selectedItems", Parcelable.class);
    }

    public static Object getNotificationExtra(Intent intent) {
        return intent.getParcelableExtra("notification", Notification.class);
    }

    /**
     * Reads the chooser's chosen-component extra as a ComponentName, or null when the intent lacks
     * it.
     */
    public static Object getChosenComponent(Intent intent) {
        return intent.getParcelableExtra("android.intent.extra.CHOSEN_COMPONENT", ComponentName.class);
    }

    public static void setPrivateImageFormat(ImageReader.Builder builder) {
        builder.setImageFormat(ImageFormat.PRIVATE);
    }

    /**
     * Caps how many images the reader can hold at once at five; the next method sets four instead.
     */
    public static void setMaxImagesFive(ImageReader.Builder builder) {
        builder.setMaxImages(5);
    }

    public static void setMaxImagesFour(ImageReader.Builder builder) {
        builder.setMaxImages(4);
    }

    public static void disableHandwriting(View view) {
        view.setAutoHandwritingEnabled(false);
    }

    /**
     * Wraps the raw flag bits 4096 in the typed PackageInfoFlags that the long-flag PackageManager
     * queries expect.
     */
    public static PackageManager.PackageInfoFlags packageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(4096L);
    }

    public static void setUsageFlags(ImageReader.Builder builder) {
        builder.setUsage(HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE);
    }

    public static ImageReader.Builder imageReaderBuilder(int width, int height) {
        return new ImageReader.Builder(width, height);
    }

    /**
     * Zero flags, so resolve queries return their default data with no extra fields.
     */
    public static PackageManager.ResolveInfoFlags resolveInfoFlagsNone() {
        return PackageManager.ResolveInfoFlags.of(0L);
    }

    /**
     * Blocks the calling thread with no timeout until the fence signals, so it must not run on a
     * thread that has to stay responsive.
     */
    public static void awaitFence(SyncFence syncFence) {
        syncFence.awaitForever();
    }

    /**
     * Asks for the metadata bundle to be filled in on returned ApplicationInfo objects.
     */
    public static PackageManager.ApplicationInfoFlags metaDataFlags() {
        return PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA);
    }

    public static PackageManager.ApplicationInfoFlags applicationInfoFlagsNone() {
        return PackageManager.ApplicationInfoFlags.of(0);
    }

    public static void noop() {
    }

    /**
     * Registers at default priority, so callbacks on the same dispatcher with a higher priority
     * receive back events first.
     */
    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
    }
}

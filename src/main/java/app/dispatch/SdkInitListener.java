/*
 * Implements the SDK initialization listener interface without declaring any members.
 */
package app.dispatch;

import com.ironsource.mediationsdk.sdk.InitializationListener;

public final class SdkInitListener implements InitializationListener {
}

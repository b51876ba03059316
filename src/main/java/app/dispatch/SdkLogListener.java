/*
 * Implements the SDK log listener interface without declaring any members.
 */
package app.dispatch;

import com.ironsource.mediationsdk.logger.LogListener;

public final class SdkLogListener implements LogListener {
}

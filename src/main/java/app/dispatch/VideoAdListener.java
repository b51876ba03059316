/*
 * Implements the video listener interface without declaring any members.
 */
package app.dispatch;

import com.startapp.sdk.adsbase.adlisteners.VideoListener;

public final class VideoAdListener implements VideoListener {
}

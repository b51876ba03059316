// Stand-in for the adaptive-stream media chunk; m is its playlist's Uri.
package i0;

import android.net.Uri;

public final class k_2 {
    public final Uri m;

    public k_2(Uri playlistUrl) {
        this.m = playlistUrl;
    }
}

// Stand-in for the adaptive-stream playlist bundle: records each load of its playlist.
package j0;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {
    public final Uri a;
    /** Whether a deferred load is pending. */
    public boolean i;
    /** The Uris loaded, in order. */
    public final List<Uri> e = new ArrayList<>();

    public b_2(Uri playlistUrl) {
        this.a = playlistUrl;
    }

    /** Loads the playlist now unless a deferred load is pending; force loads it anyway. */
    public void c(boolean force) {
        if (force || !i) {
            d(a);
        }
    }

    /** Loads the playlist at uri. */
    public void d(Uri uri) {
        e.add(uri);
    }
}

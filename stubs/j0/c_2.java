// Stand-in for the adaptive-stream playlist tracker: its playlist bundles by Uri.
package j0;

import android.net.Uri;

import java.util.HashMap;

public final class c_2 {
    public final HashMap<Uri, b_2> d = new HashMap<>();
}

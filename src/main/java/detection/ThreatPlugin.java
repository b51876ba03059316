package detection;

import android.content.Context;

import api.ThreatApi;

/** The plugin's attachment: its context and threat API, both null while detached. */
public final class ThreatPlugin {
    public volatile Context context;
    public volatile ThreatApi threatApi;
}

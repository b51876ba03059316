// Stand-in for the ad SDK's location job service.
package com.adivery.sdk;

import android.location.LocationManager;

public class LocationJobService {
    public static void a(LocationManager manager, LocationJobService service) {
        CallLog.add("LocationJobService.a", manager, service);
    }
}

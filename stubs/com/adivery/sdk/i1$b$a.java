// Stand-in for the ad SDK's banner-load handler.
package com.adivery.sdk;

import android.content.Context;

public class i1$b$a {
    public static void a(Context context, i1 loader, BannerSize size, g1_2 listener, AdiveryBannerCallback callback) {
        CallLog.add("i1$b$a.a", context, loader, size, listener, callback);
    }
}

// Stand-in for the ad SDK's mediation-network starter.
package com.adivery.sdk;

import java.util.Map;

public class c2 {
    public static void a(com.mbridge.msdk.system.a_2 sdk, Map map, c2 owner) {
        CallLog.add("c2.a", sdk, map, owner);
    }
}

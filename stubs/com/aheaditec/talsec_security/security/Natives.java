// Stand-in for the native security bridge: it keeps every report it is handed.
package com.aheaditec.talsec_security.security;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Natives {
    public static final Natives a = new Natives();

    public final List<String[]> received = Collections.synchronizedList(new ArrayList<>());

    public void e(String json, String mode, String appName, String separator) {
        received.add(new String[]{json, mode, appName, separator});
    }
}

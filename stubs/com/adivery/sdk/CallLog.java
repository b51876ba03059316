// Stand-in record of the calls that reach the ad-SDK stand-ins, so that a run can see them.
package com.adivery.sdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CallLog {
    // each entry is the call's name followed by the arguments it was given
    public static final List<List<Object>> calls = Collections.synchronizedList(new ArrayList<>());

    private CallLog() {
    }

    // Records one call and hands back its last argument (null when it has none).
    public static Object add(String call, Object... args) {
        List<Object> entry = new ArrayList<>();
        entry.add(call);
        entry.addAll(Arrays.asList(args));
        calls.add(entry);
        return args.length == 0 ? null : args[args.length - 1];
    }
}

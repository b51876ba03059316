// Stand-in for the push-messaging client: the log transport and the token sync start.
package com.google.firebase.messaging;

import app.transport.TransportHandle;

public final class FirebaseMessaging {
    public static TransportHandle l;

    public int syncStarts;

    /** Starts the token sync. */
    public synchronized void k() {
        syncStarts++;
    }
}

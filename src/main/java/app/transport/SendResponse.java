package app.transport;

import java.net.URL;

/**
 * The result of an upload: the status code, the redirect target for 301, 302 and 307, and the
 * time in milliseconds the server asks to wait before the next upload.
 */
public final class SendResponse {
    public final int status;
    public final URL redirect;
    public final long waitMillis;

    public SendResponse(int status, URL redirect, long waitMillis) {
        this.status = status;
        this.redirect = redirect;
        this.waitMillis = waitMillis;
    }
}

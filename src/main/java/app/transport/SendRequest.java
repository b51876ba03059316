package app.transport;

import java.net.URL;

import app.reports.BatchedRequest;

/**
 * A log upload: where it goes, the optional API key, and the batch of events.
 */
public final class SendRequest {
    public final URL url;
    public final String apiKey;
    public final BatchedRequest events;

    public SendRequest(URL url, String apiKey, BatchedRequest events) {
        this.url = url;
        this.apiKey = apiKey;
        this.events = events;
    }
}

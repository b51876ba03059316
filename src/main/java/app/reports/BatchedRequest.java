package app.reports;

import java.util.List;

/**
 * A batch of log requests sent in one upload; the backend's encoders write it as JSON.
 */
public final class BatchedRequest {
    public final List<?> requests;

    public BatchedRequest(List<?> requests) {
        this.requests = requests;
    }
}

package rtsp;

/** An RTSP stream source: released once torn down, and its binding. */
public final class StreamSource {
    public volatile boolean released;
    public Object binding;
}

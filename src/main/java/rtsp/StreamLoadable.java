package rtsp;

/** One load of an RTSP stream. */
public final class StreamLoadable {
}

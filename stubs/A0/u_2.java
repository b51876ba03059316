// Stand-in for the media library's extractor output (receives the track and its samples).
package A0;

public interface u_2 {
    /** Declares the single track and its MIME type; no more tracks follow. */
    void track(String mimeType);

    /** One whole sample: size bytes of data at timeUs, with the given buffer flags (1 = key frame). */
    void sample(byte[] data, int size, long timeUs, int flags);
}

// Stand-in for the media library's extractor input (a readable, peekable byte source).
package A0;

public interface t_2 {
    /** Reads up to length bytes; -1 at the end of the input. */
    int read(byte[] target, int offset, int length);

    /** The position of the next byte that read returns. */
    long getPosition();
}

// Stand-in for the media library's default extractor input over a stream, with peeking.
package A0;

import errors.IoFailureException;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class m_2 implements t_2 {
    private final InputStream in;
    private long position;
    private byte[] peeked = new byte[64];
    private int peekedLength;
    private int peekPosition;

    public m_2(InputStream in, long position) {
        this.in = in;
        this.position = position;
    }

    /** Buffers bytes until end bytes are peeked; false when the stream ends first. */
    private boolean fill(int end) {
        if (end > peeked.length) {
            peeked = Arrays.copyOf(peeked, Math.max(end, peeked.length * 2));
        }
        while (peekedLength < end) {
            int n;
            try {
                n = in.read(peeked, peekedLength, end - peekedLength);
            } catch (IOException e) {
                throw new IoFailureException("read failed at " + (position + peekedLength), e);
            }
            if (n < 0) {
                return false;
            }
            peekedLength += n;
        }
        return true;
    }

    /** Peeking past the end: false when allowed and nothing was left, else a failure. */
    private boolean ended(boolean allowEndOfInput) {
        if (allowEndOfInput && peekPosition == peekedLength) {
            return false;
        }
        throw new IoFailureException("end of input at " + (position + peekedLength), new EOFException());
    }

    /** Moves the peek position on by length bytes. */
    public boolean a(int length, boolean allowEndOfInput) {
        if (!fill(peekPosition + length)) {
            return ended(allowEndOfInput);
        }
        peekPosition += length;
        return true;
    }

    /** Copies the next length bytes from the peek position into target and moves past them. */
    public boolean s(byte[] target, int offset, int length, boolean allowEndOfInput) {
        if (!fill(peekPosition + length)) {
            return ended(allowEndOfInput);
        }
        System.arraycopy(peeked, peekPosition, target, offset, length);
        peekPosition += length;
        return true;
    }

    @Override
    public int read(byte[] target, int offset, int length) {
        int n;
        if (peekedLength > 0) {
            n = Math.min(length, peekedLength);
            System.arraycopy(peeked, 0, target, offset, n);
            System.arraycopy(peeked, n, peeked, 0, peekedLength - n);
            peekedLength -= n;
        } else {
            try {
                n = in.read(target, offset, length);
            } catch (IOException e) {
                throw new IoFailureException("read failed at " + position, e);
            }
            if (n < 0) {
                return -1;
            }
        }
        // Reading always starts peeking again from the new read position.
        peekPosition = 0;
        position += n;
        return n;
    }

    @Override
    public long getPosition() {
        return position;
    }
}

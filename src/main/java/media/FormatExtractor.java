package media;

import A0.t_2;
import A0.u_2;
import A0.w_2;

import errors.SeekException;
import errors.StateException;
import errors.UnknownFormatException;
import errors.UnsupportedFormatException;

import java.util.Arrays;

/**
 * Reads a file that holds one still image as a single key-frame sample of one track. A positive
 * signature length makes the file's first bytes (big-endian) be checked against the signature.
 */
public final class FormatExtractor {
    /** The largest image read as one sample. */
    public static final int MAX_SIZE = 64 * 1024 * 1024;

    private final int signature;
    private final int signatureLength;
    private final String mimeType;
    private u_2 output;
    private byte[] data = new byte[4096];
    private int size;
    private boolean done;
    private boolean restart;

    public FormatExtractor(int signature, int signatureLength, String mimeType) {
        this.signature = signature;
        this.signatureLength = signatureLength;
        this.mimeType = mimeType;
    }

    public void l(u_2 output) {
        this.output = output;
        output.track(mimeType);
    }

    /** Reading starts over; a position other than 0 makes the next f() ask for the start again. */
    public void b(long position, long timeUs) {
        size = 0;
        done = false;
        restart = position != 0;
    }

    public int f(t_2 input, w_2 seekPosition)
            throws SeekException, UnknownFormatException, UnsupportedFormatException {
        if (output == null || data == null) {
            throw new StateException("no output: l() must come first and release() last");
        }
        if (restart) {
            restart = false;
            seekPosition.a = 0;
            return 1;
        }
        if (done) {
            return -1;
        }
        if (input.getPosition() != size) {
            throw new SeekException("input at " + input.getPosition() + ", expected " + size);
        }
        if (size == data.length) {
            if (size >= MAX_SIZE) {
                throw new UnsupportedFormatException("image larger than " + MAX_SIZE + " bytes");
            }
            data = Arrays.copyOf(data, Math.min(MAX_SIZE, size * 2));
        }
        int n = input.read(data, size, data.length - size);
        if (n >= 0) {
            size += n;
            return 0;
        }
        if (signatureLength > 0) {
            int head = 0;
            for (int i = 0; i < signatureLength && i < size; i++) {
                head = (head << 8) | (data[i] & 0xFF);
            }
            if (size < signatureLength || head != signature) {
                throw new UnknownFormatException("not " + mimeType);
            }
        }
        output.sample(data, size, 0L, 1);
        done = true;
        return -1;
    }

    public void release() {
        output = null;
        data = null;
    }
}

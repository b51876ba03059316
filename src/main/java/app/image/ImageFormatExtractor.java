/*
 * Wraps a FormatExtractor set up for one still-image MIME type, so one class serves AVIF, HEIF or
 * WebP. The type field picks both the delegate's MIME type and the signature test in h. b, f and l
 * forward to the delegate the same way for every type, and release forwards too. The test in h
 * reads 4-byte words into the scratch buffer and compares them with fixed signatures, without
 * calling the delegate.
 */
package app.image;

import A0.m_2;
import A0.s_2;
import A0.t_2;
import A0.u_2;
import A0.w_2;

import Y.p_2;

import a0.C_2;

import errors.IoFailureException;
import errors.SeekException;
import errors.StateException;
import errors.UnknownFormatException;
import errors.UnsupportedFormatException;

import media.FormatExtractor;

import java.io.EOFException;

public final class ImageFormatExtractor implements s_2 {

    /**
     * 0 selects AVIF, 1 selects HEIF and any other value selects WebP, both for the delegate and
     * for the test in h.
     */
    public final int type;

    /**
     * Reused by every h call on this instance; each 4-byte read overwrites it.
     */
    public final p_2 scratch = new p_2(4);

    public final FormatExtractor delegate;

    public ImageFormatExtractor(int type) {
        this.type = type;
        switch (type) {
            case 1:
                this.delegate = new FormatExtractor(-1, -1, "image/heif");
                break;
            case 2:
                this.delegate = new FormatExtractor(-1, -1, "image/webp");
                break;
            default:
                this.delegate = new FormatExtractor(-1, -1, "image/avif");
                break;
        }
    }

    private final void clearState() {
    }

    private final void resetState() {
    }

    private final void flushState() {
    }

    @Override
    public final void b(long position, long timeUs) {
        switch (this.type) {
            case 0:
                this.delegate.b(position, timeUs);
                break;
            case 1:
                this.delegate.b(position, timeUs);
                break;
            default:
                this.delegate.b(position, timeUs);
                break;
        }
    }

    @Override
    public final int f(t_2 input, w_2 seekPosition) throws C_2, UnsupportedFormatException, IoFailureException, UnknownFormatException, SeekException, StateException, EOFException {
        switch (this.type) {
            case 0:
                return this.delegate.f(input, seekPosition);
            case 1:
                return this.delegate.f(input, seekPosition);
            default:
                return this.delegate.f(input, seekPosition);
        }
    }

    @Override
    public final void release() {
        switch (this.type) {
        }
        this.delegate.release();
    }

    /**
     * Returns true only when both compared words match. input must be an m_2, or the cast throws
     * ClassCastException.
     */
    @Override
    public final boolean h(t_2 input) {
        switch (this.type) {
            case 0: {
                m_2 extractorInput = (m_2) input;
                boolean matches = false;
                extractorInput.a(4, false);
                p_2 buffer = this.scratch;
                buffer.D(4);
                extractorInput.s(buffer.a, 0, 4, false);
                // "ftyp" box followed by the "avif" brand
                if (buffer.w() == 1718909296) {
                    buffer.D(4);
                    extractorInput.s(buffer.a, 0, 4, false);
                    // A matching box word followed by any other brand returns false, with no
                    // further reads.
                    if (buffer.w() == 1635150182) {
                        matches = true;
                    }
                }
                return matches;
            }
            case 1: {
                m_2 extractorInput2 = (m_2) input;
                boolean matches2 = false;
                extractorInput2.a(4, false);
                p_2 buffer2 = this.scratch;
                buffer2.D(4);
                extractorInput2.s(buffer2.a, 0, 4, false);
                // "ftyp" box followed by the "heic" brand
                if (buffer2.w() == 1718909296) {
                    buffer2.D(4);
                    extractorInput2.s(buffer2.a, 0, 4, false);
                    if (buffer2.w() == 1751476579) {
                        matches2 = true;
                    }
                }
                return matches2;
            }
            default:
                p_2 buffer3 = this.scratch;
                buffer3.D(4);
                m_2 extractorInput3 = (m_2) input;
                extractorInput3.s(buffer3.a, 0, 4, false);
                // "RIFF" header followed by the "WEBP" form type
                if (buffer3.w() == 1380533830) {
                    // For WebP the first word is compared before the call to a. In the ftyp paths
                    // the order is reversed: a runs before the first read.
                    extractorInput3.a(4, false);
                    buffer3.D(4);
                    extractorInput3.s(buffer3.a, 0, 4, false);
                    return buffer3.w() == 1464156752;
                }
                return false;
        }
    }

    @Override
    public final void l(u_2 output) {
        switch (this.type) {
            case 0:
                this.delegate.l(output);
                break;
            case 1:
                this.delegate.l(output);
                break;
            default:
                this.delegate.l(output);
                break;
        }
    }
}

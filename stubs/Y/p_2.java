// Stand-in for the player's parsable byte array.
package Y;

public final class p_2 {
    public byte[] a;
    public int position;
    public int limit;

    public p_2(int length) {
        this.a = new byte[length];
        this.limit = length;
    }

    /** Resets to read the first length bytes, growing the array when needed. */
    public void D(int length) {
        if (a.length < length) {
            a = new byte[length];
        }
        position = 0;
        limit = length;
    }

    /** Reads four bytes as a big-endian int. */
    public int w() {
        if (limit - position < 4) {
            throw new IndexOutOfBoundsException();
        }
        final int value = (a[position] & 0xFF) << 24 | (a[position + 1] & 0xFF) << 16
                | (a[position + 2] & 0xFF) << 8 | (a[position + 3] & 0xFF);
        position += 4;
        return value;
    }
}

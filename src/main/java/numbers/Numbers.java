package numbers;

public final class Numbers {
    /** Bytes of the value as an unsigned base-128 varint (1 to 5). */
    public static int encodedLength(int value) {
        return (352 - Integer.numberOfLeadingZeros(value) * 9) >>> 6;
    }
}

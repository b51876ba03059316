package enums;

/** Enum constants as 1-based codes. */
public final class CodeTable {
    /** The codes 1 to count, in order. */
    public static int[] valuesOf(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }

    /** Compares two codes by their order. */
    public static int compare(int first, int second) {
        return Integer.compare(first, second);
    }
}

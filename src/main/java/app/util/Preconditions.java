package app.util;

public final class Preconditions {

    private Preconditions() {
    }

    /**
     * The value limited to the range; when max is below min, min wins.
     */
    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}

// Stand-in for Kotlin's string helpers: starts-with.
package S4;

public final class k_2 {
    public static boolean a1(String text, String prefix) {
        return text.startsWith(prefix);
    }
}

/*
 * Immutable holder of two flags, secure and trusted, both set once in the constructor.
 */
package app.security;

public final class BooleanPair {
    public final boolean secure;
    public final boolean trusted;

    public BooleanPair(boolean secure, boolean trusted) {
        this.secure = secure;
        this.trusted = trusted;
    }
}

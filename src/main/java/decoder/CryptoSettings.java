package decoder;

/** Settings for decoding encrypted media; null where no secure decoder is needed. */
public final class CryptoSettings {
}

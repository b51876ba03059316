package loader;

/**
 * The native side that a SignatureCheck is handed; AllowedHashes carries it (DispatchTask kind 14).
 */
public class NativeLoader {
}

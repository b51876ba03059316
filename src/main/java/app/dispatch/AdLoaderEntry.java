package app.dispatch;

/**
 * The pending ad load that RequestDispatcher's default a_5 kind hands, with the value it gets, to
 * the ad SDK's loader.
 */
public final class AdLoaderEntry {
}

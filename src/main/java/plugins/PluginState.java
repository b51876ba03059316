package plugins;

/** The state that a plugin's kind 16 handler is bound to. */
public final class PluginState {
}

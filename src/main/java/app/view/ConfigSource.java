package app.view;

/**
 * Where a renderer's configuration comes from.
 */
public interface ConfigSource {
}

package listener;

/** A listener that registers through Helpers.register. */
public interface Listener {
}

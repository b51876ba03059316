package media;

import java.util.concurrent.CopyOnWriteArrayList;

import listener.ListenerWrapper;

/** The registered listeners, each in its wrapper, safe to walk while others register. */
public final class CallbackRegistry extends CopyOnWriteArrayList<ListenerWrapper> {
}

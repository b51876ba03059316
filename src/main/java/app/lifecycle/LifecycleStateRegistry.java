package app.lifecycle;

import lifecycle.LifecycleEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** Holds the last lifecycle event of the process and hands each new event to its observers. */
public final class LifecycleStateRegistry {
    public final List<Consumer<LifecycleEvent>> observers = new CopyOnWriteArrayList<>();
    public volatile LifecycleEvent state;

    public void handleEvent(LifecycleEvent event) {
        state = event;
        for (Consumer<LifecycleEvent> observer : observers) {
            observer.accept(event);
        }
    }
}

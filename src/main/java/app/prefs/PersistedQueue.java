/*
 * Keeps a deque of strings that is filled from the saved preference at construction and then
 * changed only by add and poll, each under a lock on items. Each change hands a save to the
 * executor, so the stored string can lag behind memory.
 */
package app.prefs;

import app.dispatch.MultiTaskRunnable;

import android.content.SharedPreferences;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * A queue of strings kept in shared preferences under one key, each item followed by the
 * separator. Changes are saved on the executor (MultiTaskRunnable kind 26).
 */
public final class PersistedQueue {
    public final Object preferences;
    public final Object key;
    public final Object separator;
    public final Object items = new ArrayDeque<String>();
    private final Executor executor;

    public PersistedQueue(SharedPreferences preferences, String key, String separator, Executor executor) {
        this.preferences = preferences;
        this.key = key;
        this.separator = separator;
        this.executor = executor;
        String saved = preferences.getString(key, "");
        synchronized (items) {
            // Pattern.quote makes the separator match literally; with ";" the saved "a;;b;" gives
            // "a", "", "b", and the empty piece is skipped.
            for (String item : saved.split(java.util.regex.Pattern.quote(separator))) {
                if (!item.isEmpty()) {
                    queue().add(item);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private ArrayDeque<String> queue() {
        return (ArrayDeque<String>) items;
    }

    public void add(String item) {
        // An item holding the separator would come back as several items after reload.
        if (item.contains((String) separator)) {
            throw new IllegalArgumentException("item holds the separator: " + item);
        }
        synchronized (items) {
            queue().add(item);
        }
        executor.execute(new MultiTaskRunnable(this, 26));
    }

    public String poll() {
        String item;
        synchronized (items) {
            item = queue().poll();
        }
        // Polling an empty queue changes nothing, so no save is queued.
        if (item != null) {
            executor.execute(new MultiTaskRunnable(this, 26));
        }
        return item;
    }
}

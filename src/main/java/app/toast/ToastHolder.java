package app.toast;

import android.widget.Toast;

/** Holds the toast to show later (MultiTaskRunnable kind 25); it may hold none. */
public final class ToastHolder {
    public volatile Toast toast;

    public ToastHolder(Toast toast) {
        this.toast = toast;
    }
}

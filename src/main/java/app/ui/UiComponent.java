package app.ui;

import android.view.View;

/** A view that is redrawn on request (MultiTaskRunnable kind 22). */
public final class UiComponent {
    public final View view;

    public UiComponent(View view) {
        this.view = view;
    }

    public void refresh() {
        view.invalidate();
    }
}

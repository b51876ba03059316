/*
 * Builds a lookup from LifecycleEvent ordinal to switch label: ON_RESUME gives 1, ON_PAUSE gives
 * 2, and every other event stays 0. A NoSuchFieldError leaves that slot at 0.
 */
package app.device;

import lifecycle.LifecycleEvent;

public abstract class LifecycleSwitchMap {
    // Maps event ordinals to switch case labels.
    public static final int[] $SwitchMap$lifecycle$LifecycleEvent;

    static {
        int[] indexes = new int[LifecycleEvent.values().length];
        try {
            indexes[LifecycleEvent.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexes[LifecycleEvent.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$lifecycle$LifecycleEvent = indexes;
    }
}

// Stand-in for the UI engine's platform-view accessibility switch.
package io.flutter.plugin.platform;

public final class c_2 {
    public boolean a;

    /** Turns the switch on or off. */
    public void e(boolean enabled) {
        a = enabled;
    }
}

package model;

/**
 * The device identity: the chosen id, formatted, and each source's raw id.
 */
public final class DeviceIds {
    public final String chosen;
    public final String primary;
    public final String fallback;
    public final String secondary;

    public DeviceIds(String chosen, String primary, String fallback, String secondary) {
        this.chosen = chosen;
        this.primary = primary;
        this.fallback = fallback;
        this.secondary = secondary;
    }

    @Override
    public String toString() {
        return chosen;
    }
}

package app.tasks;

import app.platform.Flags;

/**
 * Holds the flags whose enabled value picks the mode of a threat report.
 */
public final class ScannerHolder {
    public final Flags value;

    public ScannerHolder(Flags value) {
        this.value = value;
    }
}

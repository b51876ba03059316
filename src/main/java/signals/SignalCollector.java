package signals;

import device.DeviceProperties;

/** Collects the engine's device signals from the device's properties. */
public final class SignalCollector {
    public final DeviceProperties properties;

    public SignalCollector(DeviceProperties properties) {
        this.properties = properties;
    }
}

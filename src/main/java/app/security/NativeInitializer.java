/*
 * Holds only a static initializer, which calls Helpers.decodeAndDrop on two encoded strings when
 * the class first loads.
 */
package app.security;

import app.device.Helpers;

public final class NativeInitializer {
    static {
        Helpers.decodeAndDrop("D911FBE69EDBDC878B42BF7CAF44E1DF7E4D", "D84DF52689586E7D36FB75A289859144AB5606D2C2");
    }
}

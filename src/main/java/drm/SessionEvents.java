package drm;

/** The event dispatcher that a DRM session's acquire and release are told about. */
public final class SessionEvents {
}

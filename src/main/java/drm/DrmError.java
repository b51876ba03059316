package drm;

/** The error of a DRM session. */
public class DrmError extends Exception {
    public DrmError(Throwable cause) {
        super(cause);
    }
}

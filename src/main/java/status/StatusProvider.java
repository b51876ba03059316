package status;

/** Receives the outcome of a permission request. */
public interface StatusProvider {
    void onResult(boolean granted);

    void onAlreadyRequesting();
}

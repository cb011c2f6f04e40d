package app.attribution;

/**
 * Told when an attribution (user identity) arrives; onNotify is the registry's name for it.
 */
public interface AttributionCallback {
    void onAttribution();

    default void onNotify() {
        onAttribution();
    }
}

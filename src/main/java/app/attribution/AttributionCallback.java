/*
 * A single-method callback that implementations use to react when attribution data arrives.
 */
package app.attribution;

/**
 * Told when an attribution (user identity) arrives.
 */
public interface AttributionCallback {
    void onNotify();
}

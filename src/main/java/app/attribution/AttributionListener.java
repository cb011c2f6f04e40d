package app.attribution;

/**
 * Marker of the attribution trackers and of the app's attribution callbacks (AppCallbacks).
 */
public interface AttributionListener extends AttributionConfig {
}

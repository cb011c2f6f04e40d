package app.attribution;

/**
 * Marker of an attribution config; the trackers and their callbacks are such configs.
 */
public interface AttributionConfig {
}

package app.attribution;

/**
 * Marker of the attribution trackers.
 */
public interface AttributionListener extends AttributionConfig {
}

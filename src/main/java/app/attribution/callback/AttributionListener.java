package app.attribution.callback;

import app.attribution.AttributionConfig;

/**
 * Marker of the app's attribution callbacks (AppCallbacks), usable as an AttributionConfig.
 */
public interface AttributionListener extends AttributionConfig {
}

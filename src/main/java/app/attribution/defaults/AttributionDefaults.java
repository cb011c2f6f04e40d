/*
 * Exposes the AppsFlyerTracker singleton as the default AttributionListener for anything
 * implementing this interface.
 */
package app.attribution.defaults;

import app.attribution.AttributionListener;
import app.attribution.tracker.AppsFlyerTracker;

public interface AttributionDefaults {

    AttributionListener listener = AppsFlyerTracker.Instance.INSTANCE;
}

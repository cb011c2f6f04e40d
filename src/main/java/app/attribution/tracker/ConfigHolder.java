/*
 * Immutable wrapper around one AppsFlyerTracker, reached from TrackerConfig.sender.
 */
package app.attribution.tracker;

public final class ConfigHolder {

    public final AppsFlyerTracker config;

    public ConfigHolder(AppsFlyerTracker config) {
        this.config = config;
    }
}

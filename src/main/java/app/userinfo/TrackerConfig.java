/*
 * Named tracker settings: a ConfigHolder that leads to the attribution tracker, a 200 ms default
 * timeout, and an enabled flag that starts off.
 */
package app.userinfo;

import app.attribution.tracker.ConfigHolder;

public class TrackerConfig {

    public final String name;
    public final ConfigHolder sender;
    public int timeoutMillis = 200;
    public boolean enabled = false;

    public TrackerConfig(String name, ConfigHolder sender) {
        this.name = name;
        this.sender = sender;
    }
}

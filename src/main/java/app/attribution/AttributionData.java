/*
 * Holds one attribution record: a mutable campaign and three status flags, with the channel and
 * config fixed at construction.
 */
package app.attribution;

public class AttributionData {

    public boolean tracked;
    public boolean retained;
    public boolean organic;

    public String campaign;
    public final String channel;

    public final AttributionConfig config;

    public AttributionData(String campaign, String channel, AttributionConfig config) {
        this.campaign = campaign;
        this.channel = channel;
        this.config = config;
    }
}

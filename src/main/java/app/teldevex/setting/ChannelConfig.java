/*
 * Holds one process-wide mutable channel name, null until some code assigns it.
 */
package app.teldevex.setting;

public class ChannelConfig {
    public static String teldeVexName = null;
}

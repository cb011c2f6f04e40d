/*
 * Single-method callback that hands one string result to its implementer.
 */
package app.teldevex.setting;

public interface ChannelCallback {
    void onChannelResult(String result);
}

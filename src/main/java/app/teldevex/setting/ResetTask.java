/*
 * Runnable that resets the PlayStore singleton for the owner's context with 0L and then clears the
 * owner's delayedCheckTask reference.
 */
package app.teldevex.setting;

import app.commerce.teldevex.playstore.PlayStore;

public class ResetTask implements Runnable {
    public final TeldeVexSetting teldeVexSetting;

    public ResetTask(TeldeVexSetting owner) {
        teldeVexSetting = owner;
    }

    @Override
    public void run() {
        PlayStore.getInstance(teldeVexSetting.context).reset(0L);
        teldeVexSetting.delayedCheckTask = null;
    }
}

package app.teldevex.setting;

import app.commerce.teldevex.playstore.PlayStore;

public class ResetTask implements Runnable {
    public final TeldeVexSetting target;

    public ResetTask(TeldeVexSetting controller) {
        target = controller;
    }

    @Override
    public void run() {
        PlayStore.getInstance(target.context).reset(0L);
        // The pending check reference is cleared only after the reset call returns.
        target.delayedCheckTask = null;
    }
}

package app.teldevex.setting;

/**
 * The buy-channel rules (TeldeVexSetting) under the name some callers use.
 */
public class TeldeVexController extends TeldeVexSetting {
    private TeldeVexController() {
        super(null);
    }
}

/*
 * Five signal strength steps from ZERO to FOUR, each giving a rank from 1 to 5, a drawable and a
 * colour resource; the rank is one more than the ordinal.
 */
package app.wifi

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.R

enum class SignalLevel(level: Int, @DrawableRes iconRes: Int, @ColorRes colorRes: Int) {
    // Indexed by WifiManager.calculateSignalLevel(level, 5)
    ZERO(1, R.drawable.ic_signal_ex_weak, R.color.wifi_signal_ex_weak),
    ONE(2, R.drawable.ic_signal_weak, R.color.wifi_signal_weak),
    TWO(3, R.drawable.ic_signal_good, R.color.wifi_signal_weak),
    THREE(4, R.drawable.ic_signal_verygood, R.color.wifi_signal_good),
    FOUR(5, R.drawable.ic_signal_strong, R.color.wifi_signal_good);

    companion object {
    }
}

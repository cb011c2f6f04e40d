/*
 * Wraps a list of scan details and compares by that list, so equality depends on element order and
 * on each WifiDetail's equals.
 */
package app.wifi

class WifiData(
    val wifiDetails: List<WifiDetail>
) {
    companion object {
        /**
         * Shared instance with no details.
         */
        val EMPTY = WifiData(emptyList())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is WifiData) {
            if (wifiDetails == other.wifiDetails) return true
        }
        return false
    }

    override fun hashCode(): Int {
        return wifiDetails.hashCode()
    }

    override fun toString(): String {
        return "WifiData(wifiDetails=$wifiDetails)"
    }
}

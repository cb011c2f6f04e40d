/*
 * Serializable record of one device seen on the network, with text fields that default to empty
 * strings and a manufacturer that defaults to a string resource. Equality and hashing use the same
 * seven fields, so the two stay consistent.
 */
package app.wifi

import app.R
import app.wifi.util.empty
import app.wifi.util.getStringResource
import java.io.Serializable

class ClientDevice(
    val ip: String? = String.empty(),
    val mac: String? = String.empty(),
    val state: String? = String.empty(),
    val localHistory: Boolean = false,
    val brand: String? = String.empty(),
    var manufacturer: String? = getStringResource(R.string.unknown_device),
    val isMine: Boolean = false,
    val name: String? = String.empty(),
    var isBlocked: Boolean = false
) : Serializable {
    /**
     * Lists six fields; isMine, name and isBlocked are left out, and a null field prints as null.
     */
    override fun toString(): String {
        return buildString {
            append("ip='"); append(ip); append('\'')
            append(", mac='"); append(mac); append('\'')
            append(", state='"); append(state); append('\'')
            append(", localHist=$localHistory")
            append(", brand='"); append(brand); append('\'')
            append(", manufac='"); append(manufacturer); append('\'')
        }
    }

    /**
     * isMine and name are not compared, so two devices differing only in those are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ClientDevice) {
            if (ip == other.ip && mac == other.mac && state == other.state &&
                localHistory == other.localHistory && brand == other.brand &&
                manufacturer == other.manufacturer && isBlocked == other.isBlocked) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        var result = ip?.hashCode() ?: 0
        result = 31 * result + (mac?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (if (localHistory) 1 else 0)
        result = 31 * result + (brand?.hashCode() ?: 0)
        result = 31 * result + (manufacturer?.hashCode() ?: 0)
        result = 31 * result + (if (isBlocked) 1 else 0)
        return result
    }
}

/*
 * Serializable snapshot of a network's display details: name, signal, link speed, security text
 * and level, addresses and hidden flag. Instances are compared by value across all eight fields.
 */
package app.wifi

import java.io.Serializable

class WifiInformation(
    val name: String?,
    val signalLevel: Int?,
    val linkSpeed: String?,
    val security: String?,
    val securityLevel: Security,
    val ipAddress: String?,
    val macAddress: String?,
    val isHidden: Boolean
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is WifiInformation) {
            if (name == other.name && signalLevel == other.signalLevel &&
                linkSpeed == other.linkSpeed && security == other.security &&
                securityLevel == other.securityLevel && ipAddress == other.ipAddress &&
                macAddress == other.macAddress && isHidden == other.isHidden) {
                return true
            }
        }
        return false
    }

    /**
     * Folds each field in declaration order with multiplier 31, counting a null field as 0 and
     * isHidden as 1 or 0, over the same fields equals compares.
     */
    override fun hashCode(): Int {
        var r = name?.hashCode() ?: 0
        r = 31 * r + (signalLevel?.hashCode() ?: 0)
        r = 31 * r + (linkSpeed?.hashCode() ?: 0)
        r = 31 * r + (security?.hashCode() ?: 0)
        r = 31 * r + securityLevel.hashCode()
        r = 31 * r + (ipAddress?.hashCode() ?: 0)
        r = 31 * r + (macAddress?.hashCode() ?: 0)
        return 31 * r + (if (isHidden) 1 else 0)
    }

    /**
     * Labels the signal field SignalLevel while the property is signalLevel; nulls print as null.
     */
    override fun toString() = buildString {
        append("WifiInformation(")
        append("name=$name, ")
        append("SignalLevel=$signalLevel, ")
        append("linkSpeed=$linkSpeed, ")
        append("security=$security, ")
        append("securityLevel=$securityLevel, ")
        append("ipAddress=$ipAddress, ")
        append("macAddress=$macAddress, ")
        append("isHidden=$isHidden")
        append(")")
    }
}

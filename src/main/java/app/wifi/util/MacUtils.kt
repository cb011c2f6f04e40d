/*
 * Parses a MAC string into six bytes and looks up a vendor name for the first three bytes in an
 * MMKV store keyed by uppercase hex.
 */
package app.wifi.util

object MacUtils {
    @JvmStatic
    fun parseMacAddress(value: String?): ByteArray {
        val byteArray = ByteArray(6)
        // A null input yields six zero bytes.
        if (value == null) {
            return byteArray
        }

        // MAC address separated by ':' or '-'
        var tokens = value.split(":".toRegex()).toTypedArray()
        // Dashes are tried only when splitting on colons does not give exactly six parts.
        if (tokens.size != 6) {
            tokens = value.split("-".toRegex()).toTypedArray()
        }
        for (i in 0..5) {
            val hexString = tokens[i] ?: "0"
            byteArray[i] = Integer.valueOf(hexString, 16).toByte()
        }
        return byteArray
    }

    @JvmStatic
    fun lookupOuiVendor(mac: ByteArray?): String? {
        var vendor: String? = null
        try {
            if (mac!!.size >= 3) {
                val kv = MmkvStore.openStoreWithMode("ieee_standards_oui")
                // The byte values 0x00, 0x1A and 0x2B give the key "001A2B".
                val key = String.format("%02X%02X%02X", *arrayOf(mac[0], mac[1], mac[2]))
                vendor = kv.getString(key, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return vendor
    }
}

/*
 * Opens named MMKV instances and wraps each one in an MmkvStorage. The wrapper reads typed values
 * with defaults and writes by runtime type. openStore passes the default mode 2, and every call
 * builds a new wrapper around the instance MMKV returns. put returns the wrapper, so writes can be
 * chained.
 */
package app.wifi.util

import android.os.Parcelable
import com.tencent.mmkv.MMKV

object MmkvStore {
    @JvmStatic
    fun openStoreWithMode(name: String, mode: Int = 2): MmkvStorage {
        return MmkvStorage().apply {
            // A null store from MMKV.mmkvWithID throws NullPointerException, so no half-built storage is
            // ever returned.
            mmkv = MMKV.mmkvWithID(name, mode)!!
        }
    }

    @JvmStatic
    fun openStore(name: String): MmkvStorage {
        return openStoreWithMode(name)
    }

    class MmkvStorage {
        /**
         * Set only by openStoreWithMode; reading a wrapper built elsewhere before assignment
         * throws UninitializedPropertyAccessException.
         */
        lateinit var mmkv: MMKV

        fun getBoolean(key: String, defaultValue: Boolean): Boolean {
            return mmkv.decodeBool(key, defaultValue)
        }

        fun getInt(key: String, defaultValue: Int): Int {
            return mmkv.decodeInt(key, defaultValue)
        }

        fun getLong(key: String, defaultValue: Long): Long {
            return mmkv.decodeLong(key, defaultValue)
        }

        /**
         * A missing key returns defaultValue, which may be null.
         */
        fun getString(key: String, defaultValue: String?): String? {
            return mmkv.decodeString(key, defaultValue)
        }

        fun put(key: String, value: Any?): MmkvStorage {
            // Dispatch follows the runtime type in the order listed; null and any type not listed
            // are silently not stored, and a value written as Int must be read back with getInt,
            // not getLong.
            when (value) {
                is String -> {
                    mmkv.encode(key, value)
                }
                is Boolean -> {
                    mmkv.encode(key, value)
                }
                is Float -> {
                    mmkv.encode(key, value)
                }
                is Int -> {
                    mmkv.encode(key, value)
                }
                is Long -> {
                    mmkv.encode(key, value)
                }
                is Double -> {
                    mmkv.encode(key, value)
                }
                is ByteArray -> {
                    mmkv.encode(key, value)
                }
                is Parcelable -> {
                    mmkv.encode(key, value)
                }
                else -> {
                }
            }
            // Returns this even when nothing was written, so a chain of puts continues.
            return this
        }
    }
}

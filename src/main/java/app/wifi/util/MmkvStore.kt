package app.wifi.util

import android.os.Parcelable
import com.tencent.mmkv.MMKV

object MmkvStore {
    @JvmStatic
    fun openStoreWithMode(name: String, mode: Int = 2): MmkvStorage {
        return MmkvStorage().apply {
            // A null store from MMKV.n throws NullPointerException, so no half-built storage is
            // ever returned.
            mmkv = MMKV.n(name, mode)!!
        }
    }

    @JvmStatic
    fun openStore(name: String): MmkvStorage {
        return openStoreWithMode(name)
    }

    class MmkvStorage {
        /**
         * An MmkvStorage created directly must have mmkv set before any get or put, or access
         * throws.
         */
        lateinit var mmkv: MMKV

        fun getBoolean(key: String, defaultValue: Boolean): Boolean {
            return mmkv.a(key, defaultValue)
        }

        fun getInt(key: String, defaultValue: Int): Int {
            return mmkv.b(key, defaultValue)
        }

        fun getLong(key: String, defaultValue: Long): Long {
            return mmkv.c(key, defaultValue)
        }

        fun getString(key: String, defaultValue: String?): String? {
            return mmkv.d(key, defaultValue)
        }

        /**
         * Values of any other type, and null, are silently not stored. Returning this lets puts be
         * chained.
         */
        fun put(key: String, value: Any?): MmkvStorage {
            when (value) {
                is String -> {
                    mmkv.j(key, value)
                }
                is Boolean -> {
                    mmkv.k(key, value)
                }
                is Float -> {
                    mmkv.f(key, value)
                }
                is Int -> {
                    mmkv.g(key, value)
                }
                is Long -> {
                    mmkv.h(key, value)
                }
                is Double -> {
                    mmkv.e(key, value)
                }
                is ByteArray -> {
                    mmkv.l(key, value)
                }
                is Parcelable -> {
                    mmkv.i(key, value)
                }
                else -> {
                }
            }
            return this
        }
    }
}

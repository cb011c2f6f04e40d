// Stand-in for the commerce SDK's multi-process SharedPreferences
// (com.cs.bd.commerce.util.io.MultiprocessSharedPreferences):
// the app runs in one process, so it is the app's SharedPreferences file; change listeners are
// held strongly (the framework keeps them only weakly).
package com.cs.bd.commerce.util.io

import android.content.Context
import android.content.SharedPreferences

open class MultiprocessSharedPreferences private constructor(private val prefs: SharedPreferences) :
    SharedPreferences by prefs {
    private val held = HashSet<SharedPreferences.OnSharedPreferenceChangeListener>()

    constructor(context: Context, name: String, mode: Int) : this(context.getSharedPreferences(name, mode))

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        synchronized(held) { held.add(listener) }
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        synchronized(held) { held.remove(listener) }
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }
}

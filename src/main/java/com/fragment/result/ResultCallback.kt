/*
 * Binds a lambda to a fragment as a result callback. The accepted type is taken from the anonymous
 * subclass's type argument.
 */
package com.fragment.result

import androidx.fragment.app.Fragment
import com.tortator.mortar.FragmentResultCleaner
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Subclass it anonymously (`object : ResultCallback<T>(fragment, cb) {}`) so that T is kept as [type].
 * Dropped from [FragmentResultManager.callbacks] when the fragment is destroyed.
 */
abstract class ResultCallback<T>(fragment: Fragment, private val callback: (Int, T?) -> Unit) :
    FragmentResultCallback(fragment.hashCode()) {

    /**
     * This reads the type argument of the runtime class's direct superclass. Example: object :
     * ResultCallback<String>(f, cb) {} gives String.
     */
    override val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

    init {
        fragment.lifecycle.addObserver(FragmentResultCleaner())
    }

    /**
     * The cast is unchecked, so data is not verified against T here. The match relies on the type
     * comparison the manager makes before calling.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onResult(code: Int, data: Any?) = callback(code, data as T?)
}

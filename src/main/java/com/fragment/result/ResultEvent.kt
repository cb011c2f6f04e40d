/*
 * Carries a result code and data, plus the type read from the subclass's type argument. The
 * manager compares that type with each callback's type.
 */
package com.fragment.result

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * A result for the callback of the same [type]; subclasses fix T (`class X : ResultEvent<T>(...)`).
 */
abstract class ResultEvent<T>(val code: Int, val data: Any?) {
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}

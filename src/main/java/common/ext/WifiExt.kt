package common.ext

import common.util.KotlinUtils

/** Strips the quotes the platform puts around a UTF-8 SSID. */
fun String?.clearQuotes(): String = KotlinUtils.unquote(this)

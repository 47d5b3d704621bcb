package app.html

import android.text.TextUtils

/** The text with the HTML special characters (<, >, &, quotes) written as entities. */
fun escape(text: String): String = TextUtils.htmlEncode(text)

@JvmName("escapeText")
fun String.escape(): String = escape(this)

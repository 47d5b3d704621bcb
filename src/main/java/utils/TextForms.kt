package utils

import ui.util.ViewUtils
import ui.util.nullIfBlank

/** Text typed into a form field as it is stored: trimmed, null when blank. */
fun String.normalize(): String? = ViewUtils.normalize(this)

/** An address line as it is stored: surrounding spaces cleared, null when blank. */
fun String.clearSpaces(): String? = nullIfBlank()

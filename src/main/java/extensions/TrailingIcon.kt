package extensions

import android.widget.TextView
import app.di.setTrailingIcon as trailingIcon

/** Shows the check mark at the end of the text while [checked]. */
fun TextView.setTrailingIcon(checked: Boolean) = trailingIcon(checked)

package extensions

import android.view.View
import app.ext.setOnSafeClick

/** A click listener that ignores a second tap coming within the safe-click interval. */
fun View.onClickSafe(action: (View) -> Unit) = setOnSafeClick(action)

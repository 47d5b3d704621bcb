package app.currency_select

import android.view.View
import app.ext.setOnSafeClick

/** A safe click that runs a lambda answering a value; the answer is dropped. */
internal fun View.setOnSafeClick(onSafeClick: (Any?) -> Any?) = setOnSafeClick { v: View -> onSafeClick(v); Unit }

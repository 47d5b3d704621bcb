package alrenex

import android.view.View
import app.ext.setOnSafeClick

/** The shared (Any?) -> Any? handlers as click listeners; a click ignores their result. */
internal fun View.setOnSafeClick(onSafeClick: (Any?) -> Any?) = setOnSafeClick { v: View -> onSafeClick(v); Unit }

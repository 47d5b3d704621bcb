/*
 * View and RecyclerView helpers: debounced click listeners built on SafeClickListener with a 500
 * ms default, focus and soft-keyboard handling, inflation without attaching to the parent, and a
 * top-of-list check.
 */
package app.ext

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun View.clearFocusAndHideKeyboard() {
    this.clearFocus()
    context.hideKeyboard(this)
}

fun ViewGroup._inflate(layoutRes: Int): View = LayoutInflater.from(context).inflate(layoutRes, this, false)

fun RecyclerView.isAtTop(): Boolean = when(this.layoutManager) {
    is LinearLayoutManager -> {
        val linearLayoutManager = this.layoutManager as LinearLayoutManager
        // Position -1, when no item is fully visible as in an empty list, also counts as being at
        // the top.
        linearLayoutManager.findFirstCompletelyVisibleItemPosition() <= 0
    }
    else -> {
        throw RuntimeException("There are only LinearLayoutManager supported")
    }
}

fun View.setOnSafeClick(onSafeClick: (View) -> Unit) = setOnSafeClickWithDelay(500, onSafeClick)

/** The call form of the shared click handlers: `setOnSafeClick(binding.btnSave, Handler(fragment, 3))`. */
@JvmName("setOnSafeClickOf")
fun <R> setOnSafeClick(view: View, onSafeClick: (View) -> R) = view.setOnSafeClick { onSafeClick(it) }

fun View.setOnSafeClickWithDelay(intervalMs: Int = 500, onSafeClick: (View) -> Unit) {
    this.setOnClickListener(SafeClickListener(intervalMs, onSafeClick))
}

fun View.focusAndShowKeyboard() {
    requestFocus()
    if (this is EditText) {
        // Moves the cursor to the end of the existing text.
        setSelection(text.length)
    }
    // Showing the keyboard is posted 100 ms later, after the focus request has had time to take
    // effect.
    postDelayed({ showKeyboard() }, 100)
}

/*
 * Adapts a four-argument lambda to TextWatcher, ignoring the before and after callbacks and
 * forwarding only onTextChanged.
 */
package saldo.utils.view

import android.text.Editable
import android.text.TextWatcher

class TextChangeWatcher(
    private val callback: (s: CharSequence?, start: Int, count: Int, after: Int) -> Unit
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Passes before and count, in that order, as the callback's third and fourth arguments,
        // whatever the lambda type names them.
        callback(s, start, before, count)
    }
}

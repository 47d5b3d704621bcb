/*
 * Rewrites the field's value with at most two decimals and no grouping, then selects all text.
 */
package app.ui.widgets

import java.text.DecimalFormat
import saldo.utils.view.DoubleEditText

class ReformatAndSelectRunnable(private val editText: DoubleEditText) : Runnable {
    override fun run() {
        editText.setText(DecimalFormat("######.##").format(editText.value))
        editText.selectAll()
    }
}

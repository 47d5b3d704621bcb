/*
 * Toggles an AmountEditText between a bare editable number while focused and its formatter's
 * currency text once focus leaves, reporting each change to its focus callback first.
 */
package app.ui.widgets

import android.view.View
import java.text.DecimalFormat
import saldo.utils.view.AmountEditText
import app.ext.showKeyboard

class AmountFocusListener(private val amountEditText: AmountEditText) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        amountEditText.focusCallback?.hasFocusChanged?.invoke(hasFocus)
        if (hasFocus) {
            amountEditText.showKeyboard()
            // Posted to run after this callback; "######.##" has no grouping and at most two
            // decimals, so 1234.50 shows as 1234.5.
            amountEditText.post { amountEditText.setText(DecimalFormat("######.##").format(amountEditText.amount.dollars)); amountEditText.selectAll() }
        } else {
            amountEditText.setText(
                amountEditText.formatter(
                    amountEditText.amount,
                    amountEditText.currencySymbol,
                ),
            )
        }
    }
}

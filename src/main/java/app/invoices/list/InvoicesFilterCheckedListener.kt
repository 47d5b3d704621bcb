/*
 * Handles toggles of the invoices filter chip. When the chip is checked, it sends an analytics
 * event and sets status filter 2. When it is unchecked, it goes back to filter 1.
 */
package app.invoices.list

import android.widget.CompoundButton
import com.mivotor.invoices.ui.main.invoices.InvoicesFragment

class InvoicesFilterCheckedListener(val fragment: InvoicesFragment) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Only reacts while the button is pressed, so checks changed from code do nothing here.
        if (button.isPressed) {
            fragment.invoicesViewModel.run {
                if (isChecked) {
                    analytics.sendEvent("dashboard_filter_selected",
                        PaidStatusEventLambda
                    )
                    selectStatusFilter(2)
                } else {
                    selectStatusFilter(1)
                }
            }
        }
    }
}

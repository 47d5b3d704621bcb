/*
 * Handles toggles of the tracker filter chip. When the chip is checked, it logs an analytics event
 * built by UnpaidFilterEventLambda and sets status filter 3. When it is unchecked, it goes back to
 * filter 1.
 */
package app.invoices.list

import android.widget.CompoundButton
import com.mivotor.invoices.ui.main.invoices.InvoicesFragment

class TrackerFilterCheckedListener(val fragment: InvoicesFragment) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Ignores checked changes made while the button is not pressed, such as state restored
        // from code.
        if (button.isPressed) {
            fragment.invoicesViewModel.run {
                if (isChecked) {
                    analytics.sendEvent("dashboard_filter_selected",
                        UnpaidFilterEventLambda
                    )
                    selectStatusFilter(3)
                } else {
                    selectStatusFilter(1)
                }
            }
        }
    }
}

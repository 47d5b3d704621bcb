package rateinjection

import com.mivotor.invoices.ui.common.rate.RateUsDialog

/**
 * How Hilt_RateUsDialog has the component inject the rate-us dialog.
 */
interface RateUsDialogComponent {
    fun injectRateUsDialog(dialog: RateUsDialog)
}

package app.invoices.editcallbacks

/**
 * Stand-in: whether the invoice editor checks the online-payment providers (Stripe / PayPal) for
 * the invoice. The providers are not reached from the editor here, so the check is off.
 */
class OnlinePaymentsToggle {
    fun isOn(): Boolean = false
}

/*
 * A sealed set of one-shot events; only StripeConnection and OpenPaymentInstructions carry data,
 * the Stripe link state and a possibly null instruction text.
 */
package paymentoptions

/** One-shot events of the older payment-options screen. */
sealed class PaymentOptionsEvent {
    object Close : PaymentOptionsEvent()
    object ShowDiscardDialog : PaymentOptionsEvent()
    data class StripeConnection(val isConnected: Boolean) : PaymentOptionsEvent()
    object OpenHardPaywall : PaymentOptionsEvent()
    object OpenMainNavigation : PaymentOptionsEvent()
    data class OpenPaymentInstructions(val paymentInstructions: String?) : PaymentOptionsEvent()
}

package com.mivotor.invoices.ui.onboarding.select_payment_options

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Where OnboardingSelectPaymentOptionsViewModel sends the screen. */
sealed class Event {
    object PaymentOptions : Event()
    object HardPaywall : Event()
}

/** The payment options the onboarding asks about, under the names they are kept with. */
object PaymentOptionsCache {
    const val PAYMENT_STRIPE = "stripe"
    const val PAYMENT_PAYPAL = "paypal"
    const val PAYMENT_CHECK = "check"
    const val PAYMENT_BANK_TRANSFER = "bank_transfer"
    const val PAYMENT_CASH = "cash"
    const val PAYMENT_OTHER = "other"
}

internal fun Fragment.goTo(actionId: Int) = findNavController().navigate(actionId)

internal fun navigateBack(fragment: Fragment) = fragment.findNavController().navigateUp()

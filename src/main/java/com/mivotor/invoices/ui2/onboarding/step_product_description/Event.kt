package com.mivotor.invoices.ui2.onboarding.step_product_description

/**
 * One-shot events of the product description step.
 */
sealed class Event {
    /** The description is saved; the step moves on to the invoice count. */
    object ContinueNavigationEvent : Event()
}

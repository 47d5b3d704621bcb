package onboarding

import com.mivotor.invoices.ui2.onboarding.step_get_paid.PaymentMethod2

/** A picked payment option as the analytics list names it: its code. */
object PickedOptionLabel : (PaymentMethod2) -> CharSequence {
    override fun invoke(option: PaymentMethod2): CharSequence = option.code
}

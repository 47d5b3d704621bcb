package pd

import com.mivotor.invoices.ui.onboarding.payment_options.OnboardingPaymentOptionsFragment

/** A screen of the older onboarding: its loading flag, scrolled content, background and save action. */
interface OnboardingScreen {
    fun setLoading(loading: Boolean)

    fun getScrollViewId(): Int

    /** With a background while the content is at its top, without one once it is scrolled. */
    fun updateBackgroundColor(withBackground: Boolean)

    fun onSaveAction()
}

/** The toolbar's back arrow is the screen's save/close action. */
object ToolbarSetup {
    fun attach(fragment: OnboardingPaymentOptionsFragment) = fragment.withBinding {
        toolbar.setNavigationOnClickListener { fragment.onSaveAction() }
    }
}

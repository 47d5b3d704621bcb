/*
 * A do-nothing action on a paywall binding, shared through the single EMPTY instance.
 */
package app.ui.paywall

import app.databinding.PaywallBinding

class EmptyBindingAction :
    Function1<PaywallBinding, Unit> {
    companion object {
        val EMPTY = EmptyBindingAction()
    }
    override fun invoke(binding: PaywallBinding) {
    }
}

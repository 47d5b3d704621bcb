/*
 * Lets the manage view model take errors as a plain function that posts each throwable as a
 * Failure state.
 */
package com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage

class StripeIntegrationErrorHandler(
    private val viewModel: StripeIntegrationManageViewModel
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        viewModel.events.postValue(StripeManageState.Failure(throwable))
    }
}

package fragmentviews

import com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.PayPalIntegrationManageViewModel
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.loadPayPalAccount

/** Loads the linked PayPal account again, as the view model does when it starts. */
fun PayPalIntegrationManageViewModel.reload() =
    launchWithErrorHandler({ loadPayPalAccount() }, { errorSubject.postValue(it) })

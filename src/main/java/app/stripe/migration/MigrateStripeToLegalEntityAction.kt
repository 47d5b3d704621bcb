package app.stripe.migration

import app.inject.Lazy2
import app.accounting.AccountingPreferences
import app.network.rx.ApiCallHelper
import com.mivotor.invoices.data.network.api.stripe.MigrateStripeToLegalEntityController

/**
 * The controller is lazy; the accounting preferences supply the selected accounting entity id.
 */
class MigrateStripeToLegalEntityAction(
    private val controller: Lazy2<MigrateStripeToLegalEntityController>,
    private val getSelectedAccountingEntityId: AccountingPreferences,
) : ApiCallHelper()

package app.invoices.editcallbacks

import app.onboarding2.PayPalAccountLoader
import app.onboarding2.StripeAccountLoader
import com.mivotor.invoices.ui.shared_viewmodels.OnlinePaymentsStatusCombiner
import com.mivotor.invoices.ui.shared_viewmodels.OnlinePaymentsStatusViewModel.OnlinePaymentsStatus
import data.dao.LegalEntityDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

/**
 * Whether the current business (the one new documents take, the DAO's default entity) takes
 * payments online: its Stripe or PayPal account, read and combined as the payment-options screen
 * reads them (OnlinePaymentsStatusViewModel). The last status read is kept in [status].
 */
class OnlinePaymentsToggle(
    private val legalEntities: LegalEntityDao,
    private val stripe: StripeAccountLoader,
    private val payPal: PayPalAccountLoader,
) {
    var status: OnlinePaymentsStatus? = null
        private set

    suspend fun isOn(): Boolean = withContext(Dispatchers.IO) {
        val id = legalEntities.getDefaultEntity()?.id ?: return@withContext false
        val read = stripe.loadStripeAccount(id).zipWith(payPal.loadPayPalAccount(id), OnlinePaymentsStatusCombiner.instance).await()
        status = read
        read.hasStripe || read.hasPayPal
    }
}

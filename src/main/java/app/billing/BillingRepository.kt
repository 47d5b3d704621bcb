package app.billing

import app.remote.SsoServicesModule
import saldo.auth.sso.SubscriptionsSsoService
import storage.StorageHolder

class BillingRepository {

    val subscriptionsService: SubscriptionsSsoService by lazy { SsoServicesModule.subscriptionsSsoService }

    /**
     * Created on first use, so the database is opened only when purchases are read.
     */
    val purchaseDao by lazy { StorageHolder.database.purchaseDao() }

}

package app.accounting.entities

/**
 * Row of the purchases table of the account database: a store purchase and whether it was sent
 * to the SSO server.
 */
data class LocalPurchase(
    @JvmField val purchaseToken: String,
    @JvmField var isSentToSSO: Boolean,
    @JvmField val orderId: String,
    @JvmField var lastSentTime: Long,
    @JvmField var lastSentError: String?,
    @JvmField val sku: String,
    @JvmField val isSubscription: Boolean,
    @JvmField var isAcknowledged: Boolean,
    @JvmField val price: Double,
    @JvmField val currency: String,
)

package app.billing

import android.app.Application
import androidx.room.Room
import app.auth.AuthModule
import app.storage.LocalStorage
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import saldo.auth.data.Database
import storage.StorageHolder

/**
 * The account database in memory and the real Play Billing client, which under Robolectric has no
 * billing service (unpaid, purchases not possible). BillingManager is one object per test JVM, so
 * the database is made once and its purchases table emptied for each test.
 */
object BillingTestSetup {
    private var database: Database? = null

    fun install(context: Application) {
        val db = database ?: Room.inMemoryDatabaseBuilder(context, Database::class.java)
            .allowMainThreadQueries().build().also { database = it }
        StorageHolder.database = db
        StorageHolder.localStorage = LocalStorage(context)
        db.purchasesDao().getAllPurchases().forEach { db.purchasesDao().deletePurchase(it) }
        AuthModule.cacheByKey.clear()
        AuthModule.cacheByName.clear()
        AuthModule.appSource = "invoice_maker"
        BillingManager.billingClient = BillingClient.newBuilder(context)
            .setListener(BillingPurchasesListener(BillingManager))
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
    }
}

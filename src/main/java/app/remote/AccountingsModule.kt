/*
 * Lazily builds the single repository for accounting entities, pairing the local database's
 * accounting DAO with a Retrofit remote source. The remote controller uses the base URL,
 * NetworkModule's authenticated client and the shared Gson, so its calls carry the auth
 * interceptors and token authenticator.
 */
package app.remote

import accounting.remote.AccountingEntityRemote
import accounting.sync.AccountingEntityRepository
import app.auth.AuthModuleCore
import app.config.baseUrl
import storage.StorageHolder
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import saldo.auth.sso.api.accountings.AccountingsController

/**
 * Provides data source for Accounting entity.
 */
internal object AccountingsModule {
    /**
     * Built on first read; baseUrl.value is captured then, and every later read returns this same
     * instance.
     */
    val accountingRepository: AccountingEntityRepository by lazy {
        AccountingEntityRepository(
            accountingsDao = StorageHolder.database.accountingDao(),
            accountingsApi = AccountingEntityRemote(
                controller = Retrofit.Builder()
                    .baseUrl(baseUrl.value)
                    .client(NetworkModule.authClient)
                    .addConverterFactory(GsonConverterFactory.create(AuthModuleCore.gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(AccountingsController::class.java)
            )
        )
    }
}

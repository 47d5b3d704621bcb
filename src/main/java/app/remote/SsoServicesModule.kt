/*
 * Lazily builds three Retrofit services: the API and subscriptions SSO services, and an Ably
 * service that wraps its controller. All three share NetworkModule's authenticated client, the
 * shared Gson instance and the RxJava2 call adapter. They differ only in base URL and interface.
 */
package app.remote

import app.ably.AblyService
import app.auth.AuthModuleCore
import app.config.apiBaseUrl
import app.config.baseUrl
import app.config.subscriptionsBaseUrl
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import saldo.auth.sso.ApiSsoService
import saldo.auth.sso.SubscriptionsSsoService
import saldo.auth.sso.api.ably.AblyController

/**
 * Provides SSO remote services.
 */
object SsoServicesModule {
    /**
     * The base URL is read once, on first access, so later changes to apiBaseUrl do not reach this
     * instance.
     */
    val apiSsoService: ApiSsoService by lazy {
        Retrofit.Builder()
            .baseUrl(apiBaseUrl.value)
            .client(NetworkModule.authClient)
            .addConverterFactory(GsonConverterFactory.create(AuthModuleCore.gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiSsoService::class.java)
    }

    val subscriptionsSsoService: SubscriptionsSsoService by lazy {
        Retrofit.Builder()
            .baseUrl(subscriptionsBaseUrl.value)
            .client(NetworkModule.authClient)
            .addConverterFactory(GsonConverterFactory.create(AuthModuleCore.gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(SubscriptionsSsoService::class.java)
    }

    /**
     * Unlike the other two, the controller is built against the general base URL and handed to
     * AblyService rather than exposed directly.
     */
    val ablyService: AblyService by lazy {
        val controller: AblyController = Retrofit.Builder()
            .baseUrl(baseUrl.value)
            .client(NetworkModule.authClient)
            .addConverterFactory(GsonConverterFactory.create(AuthModuleCore.gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(AblyController::class.java)
        AblyService(ablyController = controller)
    }
}

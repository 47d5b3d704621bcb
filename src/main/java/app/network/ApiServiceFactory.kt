/*
 * Builds a Retrofit implementation of the given interface with the configured base URL, the shared
 * authenticated client, two Gson converter factories and an RxJava2 call adapter. The first
 * converter uses a Gson built lazily once by GsonProvider, with adapters for Uri, DateTime and
 * Money; the second uses AuthModuleCore's Gson. The result is returned untyped, so callers cast it
 * to the interface.
 */
package app.network

import android.net.Uri
import app.auth.AuthModuleCore
import app.billing.SsoAuthManager
import app.config.baseUrl
import app.remote.NetworkModule
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.joda.time.DateTime
import retrofit2.Retrofit as ServiceBuilder
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory as ConverterFactory
import saldo.utils.entities.Money

object ApiServiceFactory {
    /**
     * Kotlin's default lazy is synchronized, so the Gson is built once on first access even when
     * threads race.
     */
    val gson: Lazy<Gson> = lazy(GsonProvider)

    fun <T> create(
        ssoAuthManager: SsoAuthManager,
        clazz: Class<T>
    ): Any? {
        val builder = ServiceBuilder.Builder()
            .baseUrl(baseUrl.value)
            .client(NetworkModule.authClient)
        // Adds the converter from the shared lazy Gson before the AuthModuleCore one.
        ApiConfigurator.invoke(builder)
        builder.addConverterFactory(
            ConverterFactory.create(AuthModuleCore.gson)
        )
        // Retrofit's callAdapterFactories() list is modifiable, so adding to it lets interface
        // methods return RxJava2 types.
        builder.callAdapterFactories().add(RxJava2CallAdapterFactory.create())
        // Retrofit builds a proxy for the interface; an invalid interface makes create throw.
        return builder.build().create(clazz)
    }

    object ApiConfigurator : Function1<ServiceBuilder.Builder, Unit> {
        override fun invoke(builder: ServiceBuilder.Builder) {
            builder.addConverterFactory(ConverterFactory.create(gson.value))
        }
    }

    object GsonProvider : Function0<Gson> {
        override fun invoke(): Gson {
            // serializeNulls makes null fields appear as JSON null instead of being omitted.
            return GsonBuilder()
                .registerTypeAdapter(Uri::class.java, UriSerializer())
                .registerTypeAdapter(Uri::class.java, UriDeserializer())
                .registerTypeAdapter(DateTime::class.java, DateTimeSerializer())
                .registerTypeAdapter(DateTime::class.java, DateTimeDeserializer())
                .registerTypeAdapter(Money::class.java, MoneySerializer())
                .registerTypeAdapter(Money::class.java, MoneyDeserializer())
                .serializeNulls()
                .create()
        }
    }
}

package app.network

import android.net.Uri
import app.auth.AuthModule
import app.billing.SsoAuthManager
import app.remote.NetworkModule
import calladapter.HeaderInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import converter.ConverterFactory
import endpoints.ApiEndpoints
import org.joda.time.DateTime
import rest.ServiceBuilder
import saldo.utils.entities.Money

object ApiServiceFactory {
    /**
     * Built once on first access and then shared by every service.
     */
    val gson: Lazy<Gson> = lazy(GsonProvider)

    fun <T> createService(
        ssoAuthManager: SsoAuthManager,
        clazz: Class<T>
    ): Any? {
        val builder = ServiceBuilder.Builder()
            .baseUrl(ApiEndpoints.baseUrl.value)
            .client(NetworkModule.authClient.value)
        // Adds the converter from the shared lazy Gson before the AuthModule one.
        ApiConfigurator.invoke(builder)
        // A second converter factory is added after it, so the earlier one is offered each type
        // first.
        builder.addConverterFactory(
            ConverterFactory.create(AuthModule.gson)
        )
        // Added directly to the builder's callAdapterFactories list instead of through a builder
        // method.
        builder.callAdapterFactories.add(HeaderInterceptor())
        return builder.build().create(clazz)
    }

    object ApiConfigurator : Function1<ServiceBuilder.Builder, Unit> {
        override fun invoke(builder: ServiceBuilder.Builder) {
            builder.addConverterFactory(ConverterFactory.create(gson.value))
        }
    }

    object GsonProvider : Function0<Gson> {
        override fun invoke(): Gson {
            // Each type gets both a serializer and a deserializer, one for each direction.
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

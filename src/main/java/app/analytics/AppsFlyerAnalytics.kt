/*
 * Forwards user ids and events to the AppsFlyer SDK and reports its user id as a JSON identity.
 * initialize configures and starts the shared library. Every other method reaches it through the
 * nullable appsFlyerLib, so each does nothing until initialize has stored it. Setup exceptions and
 * failed start requests both go to errorHandler.
 */
package app.analytics

import analytics.AnalyticEvent
import analytics.EventProperties
import android.content.Context
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import java.io.IOException
import io.reactivex.rxjava3.core.Maybe
import org.json.JSONObject

class AppsFlyerAnalytics(
    val context: Context,
    val devKey: String
) : AbstractAnalytics() {
    var appsFlyerLib: AppsFlyerLib? = null
    val conversionListener: AppsFlyerConversionListener? = null

    override fun initialize(errorHandler: (Throwable) -> Unit) {
        try {
            val lib = AppsFlyerLib.getInstance().init(devKey, conversionListener, context)
            val listener = object : AppsFlyerRequestListener {
                override fun onSuccess() {}
                override fun onError(code: Int, message: String) {
                    // Request failures arrive through this listener, after initialize has
                    // returned, and are wrapped in an IOException carrying the code and message.
                    val exception = IOException("AppsFlyer request filed with code $code and message $message")
                    errorHandler(exception)
                }
            }
            lib.start(context, devKey, listener)
            // Assigned only after start returns, so a throw in init or start leaves every other
            // method inert.
            appsFlyerLib = lib
        } catch (throwable: Throwable) {
            errorHandler(throwable)
        }
    }

    override fun getUserIdentity(): Maybe<JSONObject> {
        val instanceId = appsFlyerLib?.getAppsFlyerUID(context)
        var singleResult: Maybe<JSONObject>? = null

        if (instanceId != null) {
            val jsonResult = JSONObject()
            jsonResult.put("instanceId", instanceId)
            jsonResult.put("system", "APPS_FLYER")
            singleResult = Maybe.just(jsonResult)
        }

        // Empty when no library is stored or the SDK returns no id.
        return singleResult?.let { it } ?: Maybe.empty()
    }

    override fun setUserId(userId: String) {
        appsFlyerLib?.setCustomerUserId(userId)
    }

    override fun trackEvent(event: AnalyticEvent) {
        appsFlyerLib?.logEvent(context, event.event, event.properties.properties)
    }

    override fun trackPredefinedEvent(props: EventProperties) {
        // Logged under a fixed event name, whatever the properties contain.
        appsFlyerLib?.logEvent(context, "af_login", props.properties)
    }
}

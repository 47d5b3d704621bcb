/*
 * Forwards analytics calls to FirebaseAnalytics once initialize has obtained the instance. Every
 * method first checks that the lateinit field is set, so calls made before a successful initialize
 * are dropped. Int and Boolean properties are stored in their string form through setUserProperty.
 * getUserIdentity asks Firebase for the app instance id asynchronously and turns it into a JSON
 * identity through InstanceIdCallback.
 */
package app.analytics

import android.annotation.SuppressLint
import android.content.Context
import analytics.AnalyticEvent
import analytics.EventProperties
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.core.Maybe
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class FirebaseAnalyticsTracker(val context: Context) : AbstractAnalytics() {

  lateinit var analytics: FirebaseAnalytics

  @SuppressLint("MissingPermission")
  override fun initialize(errorHandler: (Throwable) -> Unit) {
    try {
      analytics = FirebaseAnalytics.getInstance(context)
    } catch (e: Throwable) {
      // The failure goes to the caller's handler instead of being thrown. The field stays unset,
      // so every later call is a no-op.
      errorHandler(e)
    }
  }

  override fun setIntProperty(value: Int, key: String) {
    setUserProperty(key, value.toString())
  }

  override fun setBooleanProperty(key: String, value: Boolean) {
    setUserProperty(key, value.toString())
  }

  override fun setUserProperty(key: String, value: String) {
    if (::analytics.isInitialized) analytics.setUserProperty(key, value)
  }

  override fun trackEvent(event: AnalyticEvent) {
    if (::analytics.isInitialized) analytics.logEvent(event.event, BundleTransform.INSTANCE(event.properties.properties))
  }

  override fun trackPredefinedEvent(props: EventProperties) {
    // These properties are always logged under the fixed event name login, whatever they contain.
    if (::analytics.isInitialized) analytics.logEvent("login", BundleTransform.INSTANCE(props.properties))
  }

  override fun setUserId(userId: String) {
    if (::analytics.isInitialized) analytics.setUserId(userId)
  }

  override fun getUserIdentity(): Maybe<JSONObject> {
    if (!::analytics.isInitialized) return Maybe.empty()
    return Maybe.create<JSONObject> { emitter ->
      val callback = InstanceIdCallback(emitter)
      analytics.appInstanceId.addOnSuccessListener { callback(it ?: "") }
        // A failed lookup reports no identity, as FirebaseInstanceIdListener's failure path does.
        .addOnFailureListener { if (!emitter.isDisposed) emitter.onComplete() }
    // Without Play services the id never comes (Firebase waits 2 minutes): give up after 5 s.
    }.timeout(5, TimeUnit.SECONDS, Maybe.empty())
  }

}

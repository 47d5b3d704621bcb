/*
 * Reads the device's advertising info and forwards its limit-ad-tracking flag as a boolean user
 * property, logging any failure instead of throwing it.
 */
package analytics

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import app.logging.AppLogger

suspend fun AnalyticsHub.loadAdvertisingId() {
    try {
        val advertisingInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
        setUserPropertyBool("isLimitAdTrackingEnabled", advertisingInfo.isLimitAdTrackingEnabled)
    } catch (t: Throwable) {
        AppLogger.error(t)
    }
}

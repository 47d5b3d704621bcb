/*
 * Looks up the advertising id through Play services and stores it in AuthModule.advertisingId. On
 * any thrown error, the previous value is kept and the error goes to AuthModule.dispatchError.
 */
package app.auth

import android.app.Application
import com.google.android.gms.ads.identifier.AdvertisingIdClient

suspend fun fetchAdvertisingId(application: Application) {
    try {
        AuthModule.advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(application).id
    } catch (e: Throwable) {
        AuthModule.dispatchError(e)
    }
}

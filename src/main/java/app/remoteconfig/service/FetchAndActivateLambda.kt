/*
 * Logs a defaults marker, then starts a remote fetch-and-activate and returns that Task converted
 * with asFlow, so the Boolean it emits is the activation result.
 */
package app.remoteconfig.service

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.di.asFlow
import app.logging.AppLogger
import io.reactivex.rxjava3.core.SingleSource

/**
 * Ignores its Boolean argument and wraps fetchAndActivate as a SingleSource.
 */
class FetchAndActivateLambda(
    private val remoteConfig: FirebaseRemoteConfig
) : (Boolean) -> SingleSource<Boolean> {
    override fun invoke(p1: Boolean): SingleSource<Boolean> {
        AppLogger.log("RC. Defaults set")
        return remoteConfig.fetchAndActivate().asFlow()
    }
}

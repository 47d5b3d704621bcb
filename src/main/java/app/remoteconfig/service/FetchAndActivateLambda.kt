package app.remoteconfig.service

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.logging.AppLogger
import rxutils.toSingle

/**
 * Ignores its Boolean argument and wraps fetchAndActivate as f8.t_2.
 */
class FetchAndActivateLambda(
    private val remoteConfig: FirebaseRemoteConfig
) : (Boolean) -> f8.t_2<*> {
    override fun invoke(p1: Boolean): f8.t_2<*> {
        // The log text marks the previous step finishing before this fetch starts.
        AppLogger.log("RC. Defaults set")
        return remoteConfig.fetchAndActivate().toSingle()
    }
}

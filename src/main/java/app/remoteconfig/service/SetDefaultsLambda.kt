package app.remoteconfig.service

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mivotor.invoices.R
import app.logging.AppLogger
import rxutils.toSingle

/**
 * Ignores its Boolean argument; loads defaults from the XML resource and exposes the task as
 * f8.t_2.
 */
class SetDefaultsLambda(
    private val remoteConfig: FirebaseRemoteConfig
) : (Boolean) -> f8.t_2<*> {
    override fun invoke(p1: Boolean): f8.t_2<*> {
        // The log text says settings, although this step applies defaults.
        AppLogger.log("RC. Settings set")
        return remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults).toSingle()
    }
}

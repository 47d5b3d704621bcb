/*
 * Ignores its Boolean argument and logs a settings marker. It then applies defaults from the
 * remote_config_defaults XML resource and returns that async Task as a SingleSource via asFlow.
 */
package app.remoteconfig.service

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mivotor.invoices.R
import app.di.asFlow
import app.logging.AppLogger
import io.reactivex.rxjava3.core.SingleSource

class SetDefaultsLambda(
    private val remoteConfig: FirebaseRemoteConfig
) : (Boolean) -> SingleSource<Boolean> {
    override fun invoke(p1: Boolean): SingleSource<Boolean> {
        AppLogger.log("RC. Settings set")
        return remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults).asFlow()
    }
}

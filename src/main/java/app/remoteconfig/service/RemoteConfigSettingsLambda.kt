/*
 * Sets up the remote config settings builder so that fetches are throttled to at most one every 12
 * hours, which is 43200 seconds.
 */
package app.remoteconfig.service

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.util.concurrent.TimeUnit

object RemoteConfigSettingsLambda : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(p1: FirebaseRemoteConfigSettings.Builder) {
        p1.setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(12))
    }
}

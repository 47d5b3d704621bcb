/*
 * Handles the outcome of fetch-and-activate by logging the flag. Only when the flag is true does
 * it build a ConfigInAppUpdate from the max_staleness_days and last_immediate_code remote values
 * and save it to the holder's store.
 */
package app.remoteconfig.service

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mivotor.invoices.data.entities.ConfigInAppUpdate
import app.logging.AppLogger

class ApplyConfigLambda(
    private val repositoryHolder: RepositoryHolder,
    private val remoteConfig: FirebaseRemoteConfig
) : (Boolean) -> Unit {
    override fun invoke(configActivated: Boolean) {
        AppLogger.log("RC. activated: $configActivated")
        // A false result means no newly fetched values were activated, so the stored config is
        // left unchanged.
        if (configActivated) {
            repositoryHolder.remoteConfigRepository.run {
                // Missing keys fall back to the same defaults as the local store.
                saveConfig(
                    ConfigInAppUpdate(
                        maxStalenessDays =
                            if (remoteConfig.all.containsKey("max_staleness_days"))
                                remoteConfig.getLong("max_staleness_days")
                            else 7L,
                        lastKnownImmediateCode =
                            if (remoteConfig.all.containsKey("last_immediate_code"))
                                remoteConfig.getLong("last_immediate_code")
                            else 75L
                    )
                )
            }
        }
    }
}

/*
 * Defers reading the stored in-app update config until call runs, then returns whatever the
 * wrapped store holds.
 */
package app.remoteconfig.service

import com.mivotor.invoices.data.entities.ConfigInAppUpdate
import java.util.concurrent.Callable

class LoadConfigCallable(
    private val holder: RepositoryWrapper
) : Callable<ConfigInAppUpdate> {
    override fun call(): ConfigInAppUpdate = holder.remoteConfigRepository.getConfig()
}

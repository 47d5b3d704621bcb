package update

import app.remoteconfig.service.LoadConfigCallable
import app.remoteconfig.service.RepositoryWrapper
import com.mivotor.invoices.data.entities.ConfigInAppUpdate
import data.dao.InAppUpdateConfigStore
import io.reactivex.Single

/**
 * Reads the in-app update configuration the splash saved from remote config.
 */
class GetUpdateConfig(private val store: InAppUpdateConfigStore) {
    operator fun invoke(): Single<ConfigInAppUpdate> = Single.fromCallable(LoadConfigCallable(RepositoryWrapper(store)))
}

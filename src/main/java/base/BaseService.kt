package base

import android.app.Service
import com.mivotor.invoices.data.rn_migration.RnMigrationService
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import rnservice.RnMigrationServiceInjection

/**
 * The Hilt base of the app's services: onCreate builds the service component and injects the
 * service through it before anything else runs.
 */
abstract class BaseService : Service(), GeneratedComponentManagerHolder {

    private val componentManager by lazy { ServiceComponentManager(this) }

    private var injected = false

    override fun componentManager(): ServiceComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        if (!injected) {
            injected = true
            (generatedComponent() as RnMigrationServiceInjection).inject(this as RnMigrationService)
        }
        super.onCreate()
    }
}

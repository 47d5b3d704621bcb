package com.mivotor.invoices.data.rn_migration

import android.content.Context
import androidx.lifecycle.MutableLiveData
import kotlin.Lazy
import repository.LocalAppRepository

/**
 * The ctx parameter is not stored; only localAppRepository is kept.
 */
class MigrationManager(ctx: Context, private val localAppRepository: LocalAppRepository) {

    /**
     * The LiveData is created on first access, so observers and startMigration share one instance.
     */
    private val migrationState: Lazy<MutableLiveData<MigrationState>> =
        lazy { MutableLiveData() }

    fun getState(): MutableLiveData<MigrationState> {
        return migrationState.value
    }

    /**
     * Sets the value directly, so this must be called on the main thread; it posts InProgress with
     * the same list, not Started.
     */
    fun startMigration(migrateEntities: List<MigrateEntity>) {
        getState().value = MigrationState.InProgress(migrateEntities)
    }

    /**
     * progress is mutable and defaults to 0; entries are shared by reference with whichever state
     * holds the list.
     */
    data class MigrateEntity(val name: String, val total: Int, var progress: Int = 0)

    sealed class MigrationState {
        class Started(val entities: List<MigrateEntity>) : MigrationState()
        class Finished(val entities: List<MigrateEntity>) : MigrationState()
        class InProgress(val entities: List<MigrateEntity>) : MigrationState()
        class Failed(val entities: List<MigrateEntity>) : MigrationState()
    }
}

package com.mivotor.invoices.data.rn_migration

import android.content.Context
import androidx.lifecycle.MutableLiveData
import data.dao.MigrationState as LocalAppRepository

/**
 * The old-data migration's state: the stored flags in the local app repository and the live state
 * of a running migration.
 */
class MigrationManager(private val ctx: Context, val appRepository: LocalAppRepository) {

    /**
     * The stored migration flags and the entity counts of the last run.
     */
    val appMigrations: LocalAppRepository get() = appRepository

    /**
     * The old app's database (dbv1) is there and its data has not been taken over and confirmed yet.
     */
    fun isMigrationNeeded(): Boolean = ctx.getDatabasePath("dbv1").exists() && !appRepository.isCompleted

    /**
     * The LiveData is created on first access, so observers and startMigration share one instance.
     */
    val migrationState: MutableLiveData<MigrationState> by lazy { MutableLiveData() }

    val state: MutableLiveData<MigrationState> @JvmName("stateLiveData") get() = migrationState

    fun getState(): MutableLiveData<MigrationState> {
        return migrationState
    }

    /**
     * Posts the value, so the migration may call it from its worker thread; it posts InProgress with
     * the same list, not Started.
     */
    fun startMigration(migrateEntities: List<MigrateEntity>) {
        getState().postValue(MigrationState.InProgress(migrateEntities))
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

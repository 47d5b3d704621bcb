/*
 * Drives the screen that reports moving data into the app, split into the overall icon, title,
 * message and action button and into a progress and a completion value for each of companies,
 * clients, items, estimates and invoices. At construction it logs that the screen was shown and
 * starts observing the repository's state. It then picks an initial MigrationState and renders it
 * through showMigrationSuccess, showMigrationFailure or emitItemProgress. The observer is
 * registered forever, so onCleared must remove it.
 */
package com.mivotor.invoices.ui.rn_migration

import usecases.RnMigrationDone as MigrationDoneCallback
import N6.RnMigrationStateObserver
import analytics.AnalyticsHub
import analytics.EmptyPropertiesBlock
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent
import android.content.Context
import androidx.lifecycle.MutableLiveData as O_2
import androidx.lifecycle.SavedStateHandle
import com.mivotor.invoices.data.rn_migration.MigrationManager
import com.mivotor.invoices.data.rn_migration.MigrationManager.MigrateEntity
import com.mivotor.invoices.data.rn_migration.MigrationManager.MigrationState
import com.mivotor.invoices.ui.rn_migration.RnMigrationChoice as Event

class RnMigrationViewModel(
    context: Context,
    savedStateHandle: SavedStateHandle,
    val analyticsCore: AnalyticsHub,
    private val rnMigrationRepository: MigrationManager,
    val rnMigrationDone: MigrationDoneCallback,
) : SyncController2() {
    /**
     * Lazily returns the Context passed to the constructor.
     */
    val context by lazy { context }

    /**
     * One-shot event stream; the init block posts Option3 here when no migration state is known.
     */
    val eventChannel by lazy {
        SingleLiveEvent<Event>()
    }

    val dataTransferIcon: O_2<RnMigrationState> by lazy {
        O_2<RnMigrationState>()
    }

    val titleRes: O_2<RnMigrationState> by lazy {
        O_2<RnMigrationState>()
    }

    val messageRes: O_2<RnMigrationState> by lazy {
        O_2<RnMigrationState>()
    }

    val showSuccessEvent: O_2<RnMigrationState> by lazy {
        O_2<RnMigrationState>()
    }

    val companiesProgress: O_2<RnMigrationState> by lazy {
        O_2<RnMigrationState>()
    }

    val clientsProgress: O_2<RnMigrationState> by lazy {
        O_2<RnMigrationState>()
    }

    val itemsProgress: O_2<RnMigrationState> by lazy {
        O_2<RnMigrationState>()
    }

    val estimatesProgress: O_2<RnMigrationState> by lazy {
        O_2<RnMigrationState>()
    }

    val invoicesProgress: O_2<RnMigrationState> by lazy {
        O_2<RnMigrationState>()
    }

    val companiesCompleted: O_2<RnMigrationState> by lazy {
        O_2<RnMigrationState>()
    }

    val clientsCompleted: O_2<RnMigrationState> by lazy {
        O_2<RnMigrationState>()
    }

    val itemsCompleted: O_2<RnMigrationState> by lazy {
        O_2<RnMigrationState>()
    }

    val estimatesCompleted: O_2<RnMigrationState> by lazy {
        O_2<RnMigrationState>()
    }

    val invoicesCompleted: O_2<RnMigrationState> by lazy {
        O_2<RnMigrationState>()
    }

    /**
     * Building this list reads every lazy LiveData above, so all of them exist as soon as the view
     * model is constructed.
     */
    val liveDataList: List<O_2<out RnMigrationState>> = listOf(
        dataTransferIcon,
        titleRes,
        messageRes,
        showSuccessEvent,
        companiesProgress,
        clientsProgress,
        itemsProgress,
        estimatesProgress,
        invoicesProgress,
        companiesCompleted,
        clientsCompleted,
        itemsCompleted,
        estimatesCompleted,
        invoicesCompleted,
    )

    /**
     * Passed this view model at construction; the same instance must be given to both
     * observeForever and removeObserver.
     */
    private val observer = RnMigrationStateObserver(this)
    /**
     * Has no initializer; the init block always assigns it before use.
     */
    var migrationState: MigrationState?

    init {
        // Sent once per view model instance.
        analyticsCore.sendEvent("rnMigration_dataTransfer_shown", EmptyPropertiesBlock)
        // observeForever is not tied to a lifecycle, so the repository keeps this observer until
        // onCleared removes it.
        rnMigrationRepository.state.observeForever(observer)

        val appMigrations = rnMigrationRepository.appMigrations
        val migrates = appMigrations.migratesState
        // isRunning is checked first, so a running migration yields Failed even when migratesState
        // is empty; only a stopped one with entries yields Started, and otherwise the repository's
        // current value is used as is.
        migrationState = when {
            appMigrations.isRunning ->
                MigrationState.Failed(migrates)

            migrates.isNotEmpty() ->
                MigrationState.Started(migrates)

            else -> {
                rnMigrationRepository.state.value
            }
        }

        // Null posts Option3, Finished only updates progress bars, Failed renders through
        // showMigrationSuccess and Started through showMigrationFailure; any other subtype renders
        // nothing.
        migrationState.let {
            when {
                it == null ->
                    eventChannel.setValue(Event.Option3.INSTANCE)

                it is MigrationState.Finished ->
                    it.entities.forEach(::emitItemProgress)

                it is MigrationState.Failed ->
                    showMigrationSuccess(it.entities)

                it is MigrationState.Started ->
                    showMigrationFailure(it.entities)
            }
        }
    }

    override fun onCleared() {
        // Balances observeForever in init; without it the repository would keep a reference to
        // this cleared view model.
        rnMigrationRepository.state.removeObserver(observer)
        super.onCleared()
    }

    /**
     * Uses LiveData.setValue, so it must be called on the main thread, as must
     * showMigrationSuccess and emitItemProgress.
     */
    fun showMigrationFailure(entities: List<MigrateEntity?>) {
        // Records the completed event with success set to false.
        analyticsCore.sendEvent("rnMigration_dataTransfer_completed") { put(false, "success") }

        entities.forEach { entity ->
            emitItemProgress(entity)
            // Null entities and those whose progress has reached their total get only a progress
            // update and no completion value.
            if (entity == null || entity.progress == entity.total) return@forEach
            // Names not listed here set no completion value.
            when (entity.name) {
                "companies" -> companiesCompleted.setValue(RnMigrationState.Cancelled())
                "clients" -> clientsCompleted.setValue(RnMigrationState.Idle())
                "items" -> itemsCompleted.setValue(RnMigrationState.Started())
                "invoices" -> invoicesCompleted.setValue(RnMigrationState.Failed())
                "estimates" -> estimatesCompleted.setValue(RnMigrationState.Done())
            }
        }

        // Icon, title, message and button text of the failure screen
        dataTransferIcon.setValue(RnMigrationState.Index(2131231193))
        titleRes.setValue(RnMigrationState.Position(2132018528))
        messageRes.setValue(RnMigrationState.Count(2132018298))
        showSuccessEvent.setValue(RnMigrationState.Toggle(2132017981, true))
    }

    fun showMigrationSuccess(
        entities: List<MigrateEntity?>,
    ) {
        // Records the completed event with success set to true.
        analyticsCore.sendEvent("rnMigration_dataTransfer_completed") { put(true, "success") }
        // Every entity gets its progress value, and no completion values are set here.
        entities.forEach(::emitItemProgress)

        // Icon, title, message and button text of the success screen
        dataTransferIcon.setValue(RnMigrationState.Index(2131231190))
        titleRes.setValue(RnMigrationState.Position(2132017900))
        messageRes.setValue(RnMigrationState.Count(2132018668))
        showSuccessEvent.setValue(RnMigrationState.Toggle(2132017985, true))
    }

    /**
     * Passes total and then progress to the LiveData for the entity's name; for example, items
     * with total 10 and progress 4 sets itemsProgress to Extent(10, 4). Null entities and unknown
     * names are dropped.
     */
    fun emitItemProgress(migrateEntity: MigrateEntity?) {
        if (migrateEntity == null) return
        when (migrateEntity.name) {
            "companies" -> companiesProgress.setValue(RnMigrationState.Span(migrateEntity.total, migrateEntity.progress))
            "invoices" -> invoicesProgress.setValue(RnMigrationState.Window2(migrateEntity.total, migrateEntity.progress))
            "items" -> itemsProgress.setValue(RnMigrationState.Extent(migrateEntity.total, migrateEntity.progress))
            "clients" -> clientsProgress.setValue(RnMigrationState.Range(migrateEntity.total, migrateEntity.progress))
            "estimates" -> estimatesProgress.setValue(RnMigrationState.Bounds(migrateEntity.total, migrateEntity.progress))
        }
    }
}

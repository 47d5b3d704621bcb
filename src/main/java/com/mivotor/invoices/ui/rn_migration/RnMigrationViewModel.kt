package com.mivotor.invoices.ui.rn_migration

import migration.MigrationDoneCallback
import N6.RnMigrationStateObserver
import analytics.AnalyticsHub
import analytics.EmptyPropertiesBlock
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent
import android.content.Context
import androidx.lifecycle.O_2
import androidx.lifecycle.SavedStateHandle
import com.mivotor.invoices.data.rn_migration.MigrationManager
import com.mivotor.invoices.data.rn_migration.MigrationManager.MigrateEntity
import com.mivotor.invoices.data.rn_migration.MigrationManager.MigrationState

/**
 * Drives the data-transfer screen from the migration manager's state, exposing one observable per
 * screen element and per entity kind.
 */
class RnMigrationViewModel(
    context: Context,
    savedStateHandle: SavedStateHandle,
    private val analyticsCore: AnalyticsHub,
    private val rnMigrationRepository: MigrationManager,
    private val rnMigrationDone: MigrationDoneCallback,
) : SyncController2() {
    val context by lazy { context }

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
     * Reading each lazy property here forces it during construction, so every observable exists
     * before init and before any observer fires.
     */
    private val liveDataList: List<O_2<out RnMigrationState>> = listOf(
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
     * Registered on the repository state in init and removed in onCleared; both calls must pass
     * this same instance.
     */
    private val observer = RnMigrationStateObserver(this)
    private var migrationState: MigrationState?

    init {
        analyticsCore.sendEvent("rnMigration_dataTransfer_shown", EmptyPropertiesBlock)
        // Registered before the initial state is computed, so updates that arrive while init runs
        // still reach this view model.
        rnMigrationRepository.state.f(observer)

        val appMigrations = rnMigrationRepository.appMigrations
        val migrates = appMigrations.migratesState
        // Order matters: isRunning is checked before a non-empty migrate list, and the
        // repository's current state is used only when neither applies.
        migrationState = when {
            appMigrations.isRunning ->
                MigrationState.Failed(migrates)

            migrates.isNotEmpty() ->
                MigrationState.Started(migrates)

            else -> {
                rnMigrationRepository.state.d()
            }
        }

        // A null state means there is nothing to show, so only the one-shot event is sent.
        migrationState.let {
            when {
                it == null ->
                    eventChannel.i(Event.InvoiceCreated)

                // Finished only refreshes the per-entity progress, without setting icon, title,
                // message or button.
                it is MigrationState.Finished ->
                    it.entities.forEach(::emitItemProgress)

                it is MigrationState.Failed ->
                    showMigrationSuccess(it.entities)

                it is MigrationState.Started ->
                    showMigrationFailure(it.entities)
            }
        }
    }

    /**
     * Unregisters before super so the repository holds no reference to a cleared view model.
     */
    override fun onCleared() {
        rnMigrationRepository.state.j(observer)
        super.onCleared()
    }

    private fun showMigrationFailure(entities: List<MigrateEntity?>) {
        // Sent once per call, before any screen element is updated.
        analyticsCore.sendEvent("rnMigration_dataTransfer_completed") { put(false, "success") }

        entities.forEach { entity ->
            emitItemProgress(entity)
            // Null entities and those whose progress equals total get no completed marker; every
            // non-null entity still gets its progress first.
            if (entity == null || entity.progress == entity.total) return@forEach
            // Names other than these five are ignored.
            when (entity.name) {
                "companies" -> companiesCompleted.i(RnMigrationState.Cancelled())
                "clients" -> clientsCompleted.i(RnMigrationState.Idle())
                "items" -> itemsCompleted.i(RnMigrationState.Started())
                "invoices" -> invoicesCompleted.i(RnMigrationState.Failed())
                "estimates" -> estimatesCompleted.i(RnMigrationState.Done())
            }
        }

        // Icon, title, message and button text of the failure screen
        dataTransferIcon.i(RnMigrationState.Index(2131231193))
        titleRes.i(RnMigrationState.Position(2132018528))
        messageRes.i(RnMigrationState.Count(2132018298))
        showSuccessEvent.i(RnMigrationState.Toggle(2132017981, true))
    }

    private fun showMigrationSuccess(
        entities: List<MigrateEntity?>,
    ) {
        analyticsCore.sendEvent("rnMigration_dataTransfer_completed") { put(true, "success") }
        entities.forEach(::emitItemProgress)

        // Icon, title, message and button text of the success screen
        dataTransferIcon.i(RnMigrationState.Index(2131231190))
        titleRes.i(RnMigrationState.Position(2132017900))
        messageRes.i(RnMigrationState.Count(2132018668))
        showSuccessEvent.i(RnMigrationState.Toggle(2132017985, true))
    }

    /**
     * Null entities and unknown names emit nothing; each progress value carries total first, then
     * progress.
     */
    private fun emitItemProgress(migrateEntity: MigrateEntity?) {
        if (migrateEntity == null) return
        when (migrateEntity.name) {
            "companies" -> companiesProgress.i(RnMigrationState.Span(migrateEntity.total, migrateEntity.progress))
            "invoices" -> invoicesProgress.i(RnMigrationState.Window2(migrateEntity.total, migrateEntity.progress))
            "items" -> itemsProgress.i(RnMigrationState.Extent(migrateEntity.total, migrateEntity.progress))
            "clients" -> clientsProgress.i(RnMigrationState.Range(migrateEntity.total, migrateEntity.progress))
            "estimates" -> estimatesProgress.i(RnMigrationState.Bounds(migrateEntity.total, migrateEntity.progress))
        }
    }
}

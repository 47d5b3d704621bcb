/*
 * Copies data from an older local SQLite database named "dbv1" into the app's current storage,
 * running as a foreground service. onStartCommand does nothing when that file is missing or a past
 * run was recorded as successful. Otherwise a shared AtomicBoolean lets only one run start: it
 * shows a notification, goes to the foreground and launches migrate on a background coroutine.
 * migrate counts and loads rows through per-type readers from getRepository, gives companies and
 * clients new ids and re-links estimates and invoices to them, then merges and saves each kind
 * while posting progress to MigrationManager. When it finishes, it records success or failure,
 * stops the service and closes the database.
 */
package com.mivotor.invoices.data.rn_migration

import app.accounting.AccountingPreferences
import analytics.AnalyticsHub as ActionTrackingEngine
import android.app.PendingIntent
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import base.BaseService
import app.clients.search.ClientUpdater as ClientRepository
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Client
import com.mivotor.invoices.data.entities.Estimate
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.Item
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.data.entities.PaymentMethod
import com.mivotor.invoices.data.entities.Settings
import com.mivotor.invoices.ui.MainActivity
import app.currency.GetSystemCurrency
import estimate.html.SaveEstimateUseCase
import ids.generateId
import app.invoice.flow.InvoiceUpdater
import app.items.ItemsRepositoryHolder
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import data.local.LocalDatabaseHelper
import app.onboarding2.LegalEntitySaver
import timber.log.Timber as Logger
import app.database.BaseRepository
import app.data.queries.ClientMapper
import app.data.queries.EstimateRepository
import app.data.queries.InvoiceCursorMapper
import app.data.queries.ItemListQuery
import app.data.queries.LegalEntityMapper
import app.data.queries.PaymentMethodQuery
import app.data.queries.SettingsQuery
import merge.MergeDataHandler
import data.dao.AccountRepository
import data.dao.ImagesRepository
import usecases.RnMigrationDone
import app.di.AppUtils

/**
 * Start-only service: onBind returns null, so it is driven entirely by onStartCommand.
 */
class RnMigrationService : BaseService() {
    companion object {
        /**
         * Process-wide guard against a second concurrent migration; it is set in onStartCommand
         * and cleared only in stopService.
         */
        val isRunning = AtomicBoolean(false)
    }

    lateinit var accountRepository: AccountRepository
    /**
     * SupervisorJob keeps the scope alive if a child fails; migrate catches its own Exceptions, so
     * the coroutine normally ends through its finally block.
     */
    val scope = CoroutineScope(SupervisorJob())
    lateinit var getSelectedAccountingEntityId: AccountingPreferences
    lateinit var getSystemCurrency: GetSystemCurrency
    lateinit var imagesRepository: ImagesRepository
    lateinit var mergeDataHandler: MergeDataHandler
    lateinit var rnMigrationDone: RnMigrationDone
    /**
     * Holds the persisted migration flag in appRepository and the migrationState that receives
     * InProgress, Finished and Failed updates.
     */
    lateinit var rnMigrationRepository: MigrationManager
    lateinit var saveClient: ClientRepository
    lateinit var saveEstimate: SaveEstimateUseCase
    lateinit var saveInvoice: InvoiceUpdater
    lateinit var saveItem: ItemsRepositoryHolder
    lateinit var saveLegalEntity: LegalEntitySaver
    lateinit var analyticsCore: ActionTrackingEngine

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val migrationManager = rnMigrationRepository
        // Only the presence of the legacy database file is checked here; its contents are not
        // opened until migrate runs.
        val hasDatabase = applicationContext.getDatabasePath("dbv1").exists()

        // Both early-out paths still return the base class result, so the service starts and then
        // sits idle rather than failing.
        if (!hasDatabase || migrationManager.appRepository.isMigrationSucceeded()) {
            return super.onStartCommand(intent, flags, startId)
        }

        // getAndSet returns the previous value, so only the first caller sees false and claims the
        // run; repeated start commands during a migration skip straight to the return without a
        // second notification or coroutine.
        if (!isRunning.getAndSet(true)) {
            val channelId = applicationContext.getString(R.string.notification_channel_reminders_id)
            val mainActivityIntent = Intent(applicationContext, MainActivity::class.java)
            mainActivityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // FLAG_IMMUTABLE is set because recent Android versions require every PendingIntent to
            // declare its mutability; tapping the notification reopens MainActivity.
            val notifPendingIntent = PendingIntent.getActivity(
                applicationContext, 0, mainActivityIntent, PendingIntent.FLAG_IMMUTABLE
            )
            val notif = NotificationCompat.Builder(applicationContext, channelId)
                .setSmallIcon(R.drawable.icon_notification)
                .setContentTitle(applicationContext.getString(R.string.migration_notification_title))
                .setContentText(applicationContext.getString(R.string.migration_notification_text))
                .setPriority(-2)
                .setAutoCancel(true)
                .setContentIntent(notifPendingIntent).build()

            // Notification id 10 is the one removed again by stopForeground(true) in stopService.
            startForeground(10, notif)
            analyticsCore.track("rnMigration_serviceNotification_shown")
            // Runs on Dispatchers.Default, so the blocking saves inside migrate, such as
            // blockingGet, never block the main thread.
            scope.launch(Dispatchers.Default) {
                migrate()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }
}

/**
 * Extension on the service so it can use the injected fields; it must only run while isRunning is
 * held, because its finally block releases it.
 */
private suspend fun RnMigrationService.migrate() {
    val ctx = applicationContext
    val db = LocalDatabaseHelper(ctx, imagesRepository, getSelectedAccountingEntityId, getSystemCurrency)
    // Declared before the try so the catch block can still save whatever progress had been
    // recorded.
    val migrationMetadata = mutableListOf<MigrationManager.MigrateEntity>()

    try {
        val startTime = System.currentTimeMillis()
        Logger.d("Rn Migration Start migration")
        // countRows returns 0 both for an empty table and for a failed query, so a read error
        // lowers totalToMigrate instead of stopping the run.
        val paymentMethods = countRows(db, PaymentMethod::class.java)
        Logger.d("Rn Migration rn paymentOptionsCount: $paymentMethods")
        val companies = countRows(db, LegalEntity::class.java)
        Logger.d("Rn Migration rn companiesCount: $companies")
        val contacts = countRows(db, Client::class.java)
        Logger.d("Rn Migration rn clientsCount: $contacts")
        val products = countRows(db, Item::class.java)
        Logger.d("Rn Migration rn itemsCount: $products")
        val quotes = countRows(db, Estimate::class.java)
        Logger.d("Rn Migration rn estimatesCount: $quotes")
        val billings = countRows(db, Invoice::class.java)
        Logger.d("Rn Migration rn invoicesCount: $billings")
        // Payment options are merged as well but are not part of the migrated total
        val totalToMigrate = companies + contacts + products + quotes + billings
        var totalMigrated = 0
        Logger.d("Rn Migration rn total: $totalToMigrate")

        // These names must match the strings later passed to onEntityMigrated; a name with no
        // match here would not be counted.
        migrationMetadata += arrayOf(
            MigrationManager.MigrateEntity("companies", companies),
            MigrationManager.MigrateEntity("clients", contacts),
            MigrationManager.MigrateEntity("items", products),
            MigrationManager.MigrateEntity("estimates", quotes),
            MigrationManager.MigrateEntity("invoices", billings)
        ).toList()

        // Example: with 3 clients in metadata, each client save raises the clients progress and
        // totalMigrated by one, so after three saves progress is 3. The whole list is posted on
        // every call.
        fun onEntityMigrated(name: String) {
            val entity = migrationMetadata.firstOrNull { it.name == name }
            if (entity != null) {
                entity.progress++
                totalMigrated++
            }
            rnMigrationRepository.reportProgress(migrationMetadata)
        }

        // With all counts at zero, success is recorded here, but execution continues into the
        // steps below; at the end 0 equals 0, so success is recorded again.
        if (totalToMigrate == 0) {
            rnMigrationRepository.markSucceeded(migrationMetadata)
            rnMigrationDone()
            Logger.d("Rn Migration No data for migration")
        }

        rnMigrationRepository.startMigration(migrationMetadata)
        analyticsCore.track("rnMigration_serviceNotification_migration_started")

        // Only the first settings row is used, and only its theme is carried over.
        loadRows<Settings>(db)?.firstOrNull()?.let { settings ->
            Logger.d("Rn Migration START migrate settings: $settings")
            accountRepository.setTheme(settings.theme)
        }

        Logger.d("Rn Migration START MAP payment options: $paymentMethods")
        // Payment methods keep their old ids, because no document is re-linked to them here.
        val paymentOptions = loadRows<PaymentMethod>(db) ?: emptyList()
        Logger.d("Rn Migration payment options mapped $paymentMethods/${paymentOptions.size}")

        // Old ids are replaced with new ones; documents are re-linked through these maps
        val legalEntityIds = LinkedHashMap<String, String>()
        Logger.d("Rn Migration START MAP companies: $companies")
        // Each company gets a freshly generated id, and the old-to-new pair is stored so documents
        // can be re-linked below.
        val legalEntities = loadRows<LegalEntity>(db)?.map { entity ->
            val newId = generateId()
            legalEntityIds[entity.id] = newId
            entity.copy(id = newId)
        } ?: emptyList()
        Logger.d("Rn Migration companies mapped $companies/${legalEntities.size}")

        val clientIds = LinkedHashMap<String, String>()
        Logger.d("Rn Migration START MAP clients: $contacts")
        // Same remapping for clients; these ids feed the documentClient links of estimates and
        // invoices.
        val clients = loadRows<Client>(db)?.map { client ->
            val newId = generateId()
            clientIds[client.id] = newId
            client.copy(id = newId)
        } ?: emptyList()
        Logger.d("Rn Migration clients mapped $contacts/${clients.size}")

        Logger.d("Rn Migration START MAP items: $products")
        // Items keep their original ids and are not referenced by the remapping below.
        val items = loadRows<Item>(db) ?: emptyList()
        Logger.d("Rn Migration items mapped $products/${items.size}")

        Logger.d("Rn Migration START MAP estimates: $quotes")
        // A link is kept only when the old id appears in the map. If the reference is missing or
        // its company or client failed to load, the link becomes null rather than keeping the
        // stale id.
        val estimates = loadRows<Estimate>(db)?.map { estimate ->
            val legalEntityId = estimate.documentLegalEntity?.legalEntityId?.let { legalEntityIds[it] }
            val clientId = estimate.documentClient?.clientId?.let { clientIds[it] }
            val documentLegalEntity = if (legalEntityId != null) {
                estimate.documentLegalEntity?.copy(legalEntityId = legalEntityId)
            } else {
                null
            }
            val documentClient = if (clientId != null) {
                estimate.documentClient?.copy(clientId = clientId)
            } else {
                null
            }
            estimate.copy(documentClient = documentClient, documentLegalEntity = documentLegalEntity)
        } ?: emptyList()
        Logger.d("Rn Migration estimates mapped $quotes/${estimates.size}")

        Logger.d("Rn Migration START MAP invoices: $billings")
        // Same re-linking rule as estimates: unmatched company or client references are dropped to
        // null.
        val invoices = loadRows<Invoice>(db)?.map { invoice ->
            val legalEntityId = invoice.documentLegalEntity?.legalEntityId?.let { legalEntityIds[it] }
            val clientId = invoice.documentClient?.clientId?.let { clientIds[it] }
            val documentLegalEntity = if (legalEntityId != null) {
                invoice.documentLegalEntity?.copy(legalEntityId = legalEntityId)
            } else {
                null
            }
            val documentClient = if (clientId != null) {
                invoice.documentClient?.copy(clientId = clientId)
            } else {
                null
            }
            invoice.copy(documentClient = documentClient, documentLegalEntity = documentLegalEntity)
        } ?: emptyList()
        Logger.d("Rn Migration invoices mapped $billings/${invoices.size}")

        // The remapped invoice list is given to the handler before any merge call is made.
        mergeDataHandler.setInvoices(invoices)
        Logger.d("Rn Migration START MERGE paymentOptions ${paymentOptions.size}")
        // The merged payment methods appear only in the log and are not added to totalMigrated.
        Logger.d("Rn Migration paymentOptions merged: ${mergeDataHandler.mergePaymentMethods(paymentOptions).size}")

        Logger.d("Rn Migration START MERGE invoices ${invoices.size}")
        // Kinds are saved in this order: invoices, estimates, clients, items, companies. An
        // exception from any save skips all remaining saves and goes to the catch block.
        val mergedInvoices = mergeDataHandler.mergeInvoices(invoices)
        Logger.d("Rn Migration invoices merged: ${mergedInvoices.size}")
        for (invoice in mergedInvoices) {
            saveInvoice.updateInvoice(invoice)
            onEntityMigrated("invoices")
        }

        Logger.d("Rn Migration START MERGE estimates ${estimates.size}")
        val mergedEstimates = mergeDataHandler.mergeEstimates(estimates)
        Logger.d("Rn Migration estimates merged: ${mergedEstimates.size}")
        for (estimate in mergedEstimates) {
            saveEstimate(estimate)
            onEntityMigrated("estimates")
        }

        Logger.d("Rn Migration START MERGE clients ${clients.size}")
        val mergedClients = mergeDataHandler.mergeClients(clients)
        Logger.d("Rn Migration clients merged: ${mergedClients.size}")
        for (client in mergedClients) {
            // blockingGet waits for the save to complete on this background thread and rethrows a
            // save error, which the catch block then handles.
            saveClient.save(client).blockingGet()
            onEntityMigrated("clients")
        }

        Logger.d("Rn Migration START MERGE items ${items.size}")
        val mergedItems = mergeDataHandler.mergeItems(items)
        Logger.d("Rn Migration items merged: ${mergedItems.size}")
        for (item in mergedItems) {
            saveItem.itemsRepository.saveItem(item)
            onEntityMigrated("items")
        }

        Logger.d("Rn Migration START MERGE companies ${legalEntities.size}")
        val mergedLegalEntities = mergeDataHandler.mergeLegalEntities(legalEntities)
        Logger.d("Rn Migration companies merged: ${mergedLegalEntities.size}")
        for (legalEntity in mergedLegalEntities) {
            saveLegalEntity.updateLegalEntityTimestamp(legalEntity)
            onEntityMigrated("companies")
        }

        // Integer division rounds down, so 119,999 ms is logged as 1 min.
        val minutes = (System.currentTimeMillis() - startTime) / 60000
        Logger.d("Rn Migration END total $totalToMigrate, totalMigrated: $totalMigrated, in $minutes min")
        delay(100L)

        // Success means the number of saved rows equals the counted rows. For example, 10 counted
        // clients merged down to 9 saved gives a failed run, even though no error was thrown.
        val isSuccessful = totalToMigrate == totalMigrated
        if (isSuccessful) {
            analyticsCore.track("rnMigration_serviceNotification_migration_success")
            rnMigrationRepository.markSucceeded(migrationMetadata)
        } else {
            analyticsCore.track("rnMigration_serviceNotification_migration_failed")
            rnMigrationRepository.markFailed(migrationMetadata)
        }
    } catch (e: Exception) {
        AppUtils.logException(e)
        rnMigrationRepository.markFailed(migrationMetadata)
    } finally {
        stopService()
        db.close()
    }
}

/**
 * Persisting true makes isMigrationSucceeded in onStartCommand return early on all later starts.
 */
private fun MigrationManager.markSucceeded(migrateEntities: List<MigrationManager.MigrateEntity>) {
    appRepository.setMigrationSucceeded(true)
    appRepository.saveMigrateEntities(migrateEntities)
    migrationState.postValue(MigrationManager.MigrationState.Finished(migrateEntities))
}

/**
 * Persisting false lets a later start command run the migration again while the legacy database
 * file still exists.
 */
private fun MigrationManager.markFailed(migrateEntities: List<MigrationManager.MigrateEntity>) {
    appRepository.setMigrationSucceeded(false)
    appRepository.saveMigrateEntities(migrateEntities)
    migrationState.postValue(MigrationManager.MigrationState.Failed(migrateEntities))
}

/**
 * Sends the same mutable list each time; its progress counters have already been updated in place
 * by onEntityMigrated.
 */
private fun MigrationManager.reportProgress(migrateEntities: List<MigrationManager.MigrateEntity>) {
    migrationState.postValue(MigrationManager.MigrationState.InProgress(migrateEntities))
}

/**
 * Clears the guard before stopping, so a later start command can begin a new run.
 */
private fun RnMigrationService.stopService() {
    RnMigrationService.isRunning.set(false)
    stopForeground(true)
    stopSelf()
}

/**
 * A missing reader (null) or any Throwable both collapse to 0 through the elvis operator.
 */
private fun countRows(db: LocalDatabaseHelper, itemType: Class<*>): Int {
    return try {
        getRepository(db, itemType)?.count(db.readableDatabase)
    } catch (e: Throwable) {
        Logger.e(e)
        null
    } ?: 0
}

/**
 * reified lets T's class choose the reader; each row is cast to T. The result is null on failure,
 * and callers turn that into an empty list.
 */
private inline fun <reified T> loadRows(db: LocalDatabaseHelper): List<T>? {
    return try {
        getRepository(db, T::class.java)?.getAll(db.readableDatabase)?.map { it as T }
    } catch (e: Throwable) {
        Logger.e(e)
        null
    }
}

/**
 * Builds a fresh reader on every call from the helper's shared dependencies; types not listed here
 * get null and so count as 0 rows.
 */
@Suppress("CyclomaticComplexMethod")
private fun getRepository(db: LocalDatabaseHelper, itemType: Class<*>): BaseRepository? {
    val repositories = db.repository

    return when (itemType) {
        LegalEntity::class.java -> LegalEntityMapper(repositories.imagesRepository, repositories.getSelectedAccountingEntityId)
        PaymentMethod::class.java -> PaymentMethodQuery(repositories.getSelectedAccountingEntityId)
        Client::class.java -> ClientMapper(repositories.getSelectedAccountingEntityId)
        Item::class.java -> ItemListQuery(repositories.getSelectedAccountingEntityId)
        Estimate::class.java -> EstimateRepository(
            repositories.imagesRepository,
            repositories.getSelectedAccountingEntityId,
            repositories.getSystemCurrency
        )
        Invoice::class.java -> InvoiceCursorMapper(
            repositories.imagesRepository,
            repositories.getSelectedAccountingEntityId,
            repositories.getSystemCurrency
        )
        Settings::class.java -> SettingsQuery()
        else -> null
    }
}

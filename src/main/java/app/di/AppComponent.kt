package app.di

import app.export.ExportTargetHolder as GetAccountDataUseCase
import app.export.ExportServiceTargetHolder as GetAccountUseCase
import analytics.AnalyticsHub
import android.content.Context
import android.net.Uri
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.room.Room
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.analytics.AbstractAnalytics
import app.analytics.AmplitudeAnalytics
import app.analytics.AppsFlyerAnalytics
import app.analytics.FirebaseAnalyticsTracker
import app.billing.AccountingEntitiesLoader
import app.billing.BillingManager
import app.billing.SsoAuthManager
import app.contacts2.ContactClientSource
import app.format.SystemLocaleFormatter
import app.invoice.flow.MoneyAmountFormatter
import app.network.ApiServiceFactory
import app.network.ErrorReportingLambda
import app.photocache.ImageCache
import app.reports.BadgeRepository
import app.reports.TimeTrackerRepository as ClientClickedEvent
import app.reports.ClientRepository
import app.reports.EstimateRepository
import app.reports.InvoiceRepository
import app.reports.JournalReportBuilder
import app.reports.LocalItemRepository
import app.reports.LocalLegalEntityRepository
import app.reports.MigrationPreferenceStore
import app.reports.PreferencesStore
import app.reports.PreferencesStore2
import app.reports.SalesReportProvider
import app.reports.SharedPreferencesConfigRepository
import app.startup.ContextHolder
import app.startup.LocalizedDateFormatter
import channels.NotificationChannelFactory
import app.report.ReportRenderer
import app.report.ExportService as Resolver
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.image_store.UploadImageWorker
import com.mivotor.invoices.data.network.api.crud.CrudController
import com.mivotor.invoices.data.network.api.file.FileController
import com.mivotor.invoices.data.network.api.pay_pal.PayPalController
import com.mivotor.invoices.data.network.api.share.ShareController
import com.mivotor.invoices.data.network.api.stripe.LegalEntityStripeController
import com.mivotor.invoices.data.network.api.stripe.MigrateStripeToLegalEntityController
import com.mivotor.invoices.data.network.api.sync.SyncController
import com.mivotor.invoices.data.receivers.FreeTrialFinishReceiver
import com.mivotor.invoices.data.receivers.OverdueInvoicesReceiver
import com.mivotor.invoices.data.receivers.SharingReceiver
import com.mivotor.invoices.data.rn_migration.MigrationManager
import com.mivotor.invoices.data.workers.SyncDataWorker
import com.mivotor.invoices.domain.usecases.notification.NotificationActionReceiver
import app.analytics.AmplitudeForegroundTracking
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.SingleCheck
import data.dao.AccountRepository
import data.dao.ClientDao
import data.dao.EstimateDao
import data.dao.ImagesRepository
import data.dao.InAppUpdateConfigStore
import data.dao.InvoiceDao
import data.dao.ItemDao
import data.dao.Keyed
import data.dao.LegalEntityDao
import data.dao.MigrationState
import data.dao.PaymentReportProvider
import data.dao.SalesReportProvider as SalesReportRepository
import data.dao.TimeTrackerDao
import export.CsvFileExporter
import export.ReportHtmlRenderer
import export.SheetsExporter
import app.auth.GetExportFileNameForReport as InvoiceFileNameUseCase
import app.report.config.ReportStringsHolder as InvoiceFileNameProvider
import data.OverdueInvoicesSource as OverdueInvoicesUseCase
import javax.inject.Provider
import payments.PaymentMethodLabels
import app.accounting.AccountingPreferences as PriceFormatter
import app.report.config.ReportStringsHolder as ReportContext
import saldo.auth.api.controllers.SupportEmailController
import sync.SyncStorage
import sync.calls.ControllerProvider
import app.sync.adapters.ClientSyncAdapter as ClientSyncer
import app.sync.adapters.EstimateSyncAdapter as EstimateSyncer
import app.sync.adapters.InvoiceSyncAdapter as InvoiceSyncer
import app.sync.adapters.ItemSyncAdapter as ItemSyncer
import app.sync.adapters.CompanySyncAdapter as LegalEntitySyncer
import app.files.FileControllerHolder as FileStorageAdapter
import app.sync.AccountingSyncSource as FullSyncUseCase

/**
 * Application-wide component that hand-wires every binding. Each field is a Provider keyed by a
 * numeric id that SwitchingProvider turns into an object, and the inject methods fill receiver and
 * application fields from those providers.
 */
class AppComponent(@JvmField val appModule: ApplicationContextModule) : ApplicationComponentBase() {
    /**
     * Holds this same instance. SwitchingProviders and the child builders receive it so they can
     * reach the shared providers.
     */
    @JvmField val createWorkerSubcomponent: AppComponent
    @JvmField val analytics: Provider<AnalyticsHub>
    @JvmField val authModule: Provider<SsoAuthManager>
    @JvmField val excludedModules: Provider<SyncStorage>
    @JvmField val injectSharingReceiver: Provider<SyncController>
    @JvmField val database: Provider<Database>
    @JvmField val companyRepository: Provider<ClientRepository>
    @JvmField val clientDao: Provider<ClientDao>
    @JvmField val appConfig: Provider<AccountingEntitiesLoader>
    @JvmField val localItemRepository: Provider<LocalItemRepository>
    @JvmField val itemDao: Provider<ItemDao>
    @JvmField val localLegalEntityRepository: Provider<LocalLegalEntityRepository>
    @JvmField val legalEntityDao: Provider<LegalEntityDao>
    @JvmField val estimateRepository: Provider<EstimateRepository>
    @JvmField val estimateDao: Provider<EstimateDao>
    @JvmField val invoiceRepository: Provider<InvoiceRepository>
    @JvmField val invoiceDao: Provider<InvoiceDao>
    /**
     * Typed as Provider<Any> because the worker map in inject(BaseApp) stores both worker
     * factories under one value type and casts the map in one step.
     */
    @JvmField val syncDataWorkerFactory: Provider<Any>
    @JvmField val fileController: Provider<FileController>
    @JvmField val preferencesStore: Provider<ImageCache>
    @JvmField val imageUploadRepository: Provider<ImagesRepository>
    @JvmField val uploadImageWorkerFactory: Provider<Any>
    @JvmField val userRepository: Provider<PreferencesStore>
    @JvmField val accountRepository: Provider<AccountRepository>
    @JvmField val sessionManager: Provider<SystemLocaleFormatter>
    @JvmField val localBroadcastManager: Provider<LocalBroadcastManager>
    @JvmField val notificationHelper: Provider<ContactClientSource>
    @JvmField val billingModule: Provider<BillingManager>
    @JvmField val crudController: Provider<CrudController>
    @JvmField val invoiceCompanyRepository: Provider<MigrationState>
    @JvmField val rnMigration: Provider<MigrationManager>
    @JvmField val supportEmailController: Provider<SupportEmailController>
    @JvmField val settingsStore: Provider<PreferencesStore2>
    @JvmField val legalEntityStripeController: Provider<LegalEntityStripeController>
    @JvmField val payPalController: Provider<PayPalController>
    @JvmField val shareController: Provider<ShareController>
    @JvmField val fileStorage: Provider<SharedPreferencesConfigRepository>
    @JvmField val taxRateRepository: Provider<InAppUpdateConfigStore>
    @JvmField val receiptRepository: Provider<ClientClickedEvent>
    @JvmField val projectRepository: Provider<TimeTrackerDao>
    @JvmField val migrateStripeController: Provider<MigrateStripeToLegalEntityController>
    @JvmField val bankAccountRepository: Provider<BadgeRepository>
    @JvmField val accountingRepository: Provider<Keyed>
    @JvmField val reminderRepository: Provider<JournalReportBuilder>
    @JvmField val contactsRepository: Provider<PaymentReportProvider>
    @JvmField val exportRepository: Provider<SalesReportProvider>
    @JvmField val expenseRepository: Provider<SalesReportRepository>
    @JvmField val pdfRenderer: Provider<CsvFileExporter>
    @JvmField val uriPermissionCheck: Provider<Resolver<Uri, Boolean>>
    @JvmField val imageProcessor: Provider<ReportHtmlRenderer>
    @JvmField val mimeTypeResolver: Provider<ReportRenderer>
    @JvmField val pdfExporter: Provider<SheetsExporter>
    @JvmField val googleTokenProvider: Provider<Resolver<GoogleAccountCredential, String?>>

    /**
     * Takes analytics and repositories from the shared providers, but builds the three use cases
     * fresh on each inject call. Two receivers therefore never share use case instances, only the
     * objects underneath them.
     */
    override fun inject(overdueInvoicesReceiver: OverdueInvoicesReceiver) {
        overdueInvoicesReceiver.analyticsCore = analytics.get()
        overdueInvoicesReceiver.hasOverdueInvoices = OverdueInvoicesUseCase(invoiceDao.get())
        overdueInvoicesReceiver.setInvoicesStatusFilter = GetAccountUseCase(accountRepository.get())
        overdueInvoicesReceiver.setInvoicePeriodFilter = GetAccountDataUseCase(accountRepository.get())
    }

    /**
     * Hands the child builder this component, so fragment bindings resolve against the same cached
     * application objects.
     */
    override fun retainedComponentBuilder(): FragmentComponentBuilder {
        return FragmentComponentBuilder(createWorkerSubcomponent)
    }

    override fun inject(freeTrialFinishReceiver: FreeTrialFinishReceiver) {
        freeTrialFinishReceiver.analyticsCore = analytics.get()
    }

    /**
     * The cast below is unchecked. It holds only while every value in the map is a Provider whose
     * get() returns a WorkerAssistedFactory, as ids 1 and 17 do.
     */
    @Suppress("UNCHECKED_CAST")
    override fun inject(baseApp: BaseApp) {
        baseApp.analyticsCore = analytics.get()
        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(appModule)
        // Built directly on each inject rather than through a provider, so no other class shares
        // this instance.
        baseApp.createNotificationChannel = NotificationChannelFactory(context)
        // Worker class names mapped to the factories that build them
        val workerFactories = ImmutableMap.of<String, Provider<Any>>(
                "com.mivotor.invoices.data.workers.SyncDataWorker", syncDataWorkerFactory,
                "com.mivotor.invoices.data.image_store.UploadImageWorker", uploadImageWorkerFactory
        )
        // The map keys are matched by string against worker class names. They must stay exactly
        // equal to the fully qualified names of SyncDataWorker and UploadImageWorker. If a worker
        // is renamed or moved without updating its key, that worker falls outside these two
        // factories.
        baseApp.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
                workerFactories as Map<String, Provider<WorkerAssistedFactory<out ListenableWorker>>>
        )
    }

    /**
     * Nothing is excluded, so callers always get an empty set.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> {
        return ImmutableSet.of<Boolean>()
    }

    override fun inject(sharingReceiver: SharingReceiver) {
        sharingReceiver.analytics = analytics.get()
    }

    override fun inject(actionReceiver: NotificationActionReceiver) {
        actionReceiver.accountRepository = accountRepository.get()
        actionReceiver.analyticsCore = analytics.get()
    }

    override fun serviceComponentBuilder(): ViewModelComponentBuilder {
        return ViewModelComponentBuilder(createWorkerSubcomponent)
    }

    /**
     * The order matters only for the first line. createWorkerSubcomponent must be assigned before
     * any SwitchingProvider is constructed, because each provider keeps the reference it is given,
     * and a reference taken earlier would be null. The remaining fields can be assigned in any
     * order, because a SwitchingProvider only reads other fields inside get(). Any get() must wait
     * until this block has finished.
     */
    init {
        createWorkerSubcomponent = this
        // A bare SwitchingProvider builds a new object on every get(). The DoubleCheck wrapper is
        // what turns each of these bindings into one shared object for this component.
        this.analytics = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 0))
        this.authModule = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 2))
        this.excludedModules = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 3))
        this.injectSharingReceiver = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 4))
        this.database = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 7))
        // Ids 5 and 6 form a pair. Id 6 constructs ClientRepository, and id 5 (clientDao) returns
        // companyRepository.get(). Both fields therefore hand out the very same object, and the
        // same split applies to 8/9, 11/12, 13/14, 15/16, 19/20, 21/22, 36/37, 38/39, 43/44,
        // 45/46, 47/48, 49/50, 51/52 and 53/54. If either side of a pair is rewired, the two views
        // stop sharing state.
        this.companyRepository = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 6))
        this.clientDao = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 5))
        this.appConfig = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 10))
        this.localItemRepository = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 9))
        this.itemDao = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 8))
        this.localLegalEntityRepository = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 12))
        this.legalEntityDao = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 11))
        this.estimateRepository = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 14))
        this.estimateDao = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 13))
        this.invoiceRepository = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 16))
        this.invoiceDao = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 15))
        // Worker factories use SingleCheck rather than DoubleCheck. They hold no state of their
        // own, so a second factory built in a race would behave the same as the first.
        this.syncDataWorkerFactory = SingleCheck.provider(SwitchingProvider<Any>(createWorkerSubcomponent, 1))
        this.fileController = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 18))
        this.preferencesStore = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 20))
        this.imageUploadRepository = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 19))
        this.uploadImageWorkerFactory = SingleCheck.provider(SwitchingProvider<Any>(createWorkerSubcomponent, 17))
        this.userRepository = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 22))
        this.accountRepository = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 21))
        this.sessionManager = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 23))
        this.localBroadcastManager = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 24))
        this.notificationHelper = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 25))
        this.billingModule = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 26))
        this.crudController = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 27))
        this.invoiceCompanyRepository = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 28))
        this.rnMigration = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 30))
        this.supportEmailController = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 31))
        this.settingsStore = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 32))
        this.legalEntityStripeController = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 33))
        this.payPalController = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 34))
        this.shareController = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 35))
        this.fileStorage = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 37))
        this.taxRateRepository = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 36))
        this.receiptRepository = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 39))
        this.projectRepository = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 38))
        this.migrateStripeController = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 40))
        this.bankAccountRepository = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 44))
        this.accountingRepository = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 43))
        this.reminderRepository = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 46))
        this.contactsRepository = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 45))
        this.exportRepository = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 48))
        this.expenseRepository = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 47))
        this.pdfRenderer = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 50))
        this.uriPermissionCheck = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 49))
        this.imageProcessor = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 52))
        this.mimeTypeResolver = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 51))
        this.pdfExporter = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 54))
        this.googleTokenProvider = DoubleCheck.provider(SwitchingProvider(createWorkerSubcomponent, 53))
    }

    /**
     * Returns a new ControllerProvider on each call. The lazy wrapper delays creating the
     * SyncController (id 4) until first use, and every ControllerProvider shares the same cached
     * instance behind it.
     */
    fun controllerProvider(): ControllerProvider {
        return ControllerProvider(DoubleCheck.lazy(injectSharingReceiver))
    }

    // Builds the binding that belongs to the given id
    class SwitchingProvider<T>(component: AppComponent, id: Int) : Provider<T> {
        @JvmField val component: AppComponent
        @JvmField val id: Int

        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            // Branches that call checkNotNullFromProvides throw at once if their source yields
            // null, instead of letting a null spread into the objects that depend on it.
            when (id) {
                0 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                    val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
                    val amplitudeApiKey: String = context.getString(R.string.amplitude_api_key)
                    // Everything in this branch runs once, because id 0 sits behind DoubleCheck.
                    // The keys are read from string resources at that moment.
                    val analyticsConfig = AmplitudeForegroundTracking(context)
                    val amplitudeAnalytics = AmplitudeAnalytics(context, amplitudeApiKey, analyticsConfig)
                    val defaultAnalytics = FirebaseAnalyticsTracker(context)
                    val appsFlyerDevKey: String = context.getString(R.string.apps_flyer_dev_key)
                    // Trackers are passed in this order: Amplitude, default, then AppsFlyer.
                    // AnalyticsHub receives them as a list, so the list order is what it sees.
                    val trackers = listOf<AbstractAnalytics>(
                            amplitudeAnalytics,
                            defaultAnalytics,
                            AppsFlyerAnalytics(context, appsFlyerDevKey)
                    )
                    return AnalyticsHub(context, trackers, versionName, ErrorReportingLambda) as T
                }
                1 -> {
                    val factory = object : WorkerAssistedFactory<ListenableWorker> {
                        // Called by WorkManager for each SyncDataWorker run. The five syncers and
                        // FullSyncUseCase are new on every run. The storage, DAOs, auth manager
                        // and loader come from the shared cached providers. Each syncer also gets
                        // its own controllerProvider(), and all of them point at the one lazily
                        // created SyncController.
                        override fun create(context: Context, parameters: WorkerParameters): ListenableWorker {
                            val authManager = component.authModule.get()
                            val clientSyncer = ClientSyncer(
                                    component.excludedModules.get(),
                                    component.controllerProvider(),
                                    component.clientDao.get()
                            )
                            val itemSyncer = ItemSyncer(
                                    component.excludedModules.get(),
                                    component.controllerProvider(),
                                    component.itemDao.get()
                            )
                            val legalEntitySyncer = LegalEntitySyncer(
                                    component.excludedModules.get(),
                                    component.controllerProvider(),
                                    component.legalEntityDao.get()
                            )
                            val estimateSyncer = EstimateSyncer(
                                    component.excludedModules.get(),
                                    component.controllerProvider(),
                                    component.estimateDao.get()
                            )
                            val invoiceSyncer = InvoiceSyncer(
                                    component.excludedModules.get(),
                                    component.controllerProvider(),
                                    component.invoiceDao.get()
                            )
                            val accountingEntitiesLoader = component.appConfig.get()
                            val fullSyncUseCase = FullSyncUseCase(
                                    authManager,
                                    clientSyncer,
                                    itemSyncer,
                                    legalEntitySyncer,
                                    estimateSyncer,
                                    invoiceSyncer,
                                    accountingEntitiesLoader
                            )
                            return SyncDataWorker(context, parameters, fullSyncUseCase)
                        }
                    }
                    return factory as T
                }
                2 -> {
                    // SsoAuthManager is referred to here as an object. Every caller shares one
                    // instance even without the cache.
                    val result: SsoAuthManager = SsoAuthManager
                    Preconditions.checkNotNullFromProvides(result)
                    return result as T
                }
                3 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                    return SyncStorage(context) as T
                }
                4 -> {
                    val authManager = component.authModule.get()
                    // Every network controller in this file is built the same way: from the shared
                    // SsoAuthManager with ApiServiceFactory.create, then cast to the requested
                    // interface. A cast that does not match throws ClassCastException here, on
                    // first get().
                    val result: SyncController = ApiServiceFactory.create(authManager, SyncController::class.java) as SyncController
                    Preconditions.checkNotNullFromProvides(result)
                    return result as T
                }
                5 -> {
                    // Returns the cached ClientRepository from id 6 instead of building a second
                    // one.
                    val result: ClientRepository = component.companyRepository.get()
                    Preconditions.checkNotNullFromProvides(result)
                    return result as T
                }
                6 -> return ClientRepository(component.database.get()) as T
                7 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                    // The file name fixes which database Room opens. If the string changes, Room
                    // points at a different file and no longer sees the data stored under this
                    // name.
                    return Room.databaseBuilder(context, Database::class.java, "invoices_v4.db").build() as T
                }
                8 -> {
                    val result: LocalItemRepository = component.localItemRepository.get()
                    Preconditions.checkNotNullFromProvides(result)
                    return result as T
                }
                // Uses priceFormatter(component), which builds a new PriceFormatter around the
                // shared AccountingEntitiesLoader on each call.
                9 -> return LocalItemRepository(
                        component.database.get(),
                        AppComponent.priceFormatter(component)
                ) as T
                10 -> {
                    val result: AccountingEntitiesLoader = AccountingEntitiesLoader
                    Preconditions.checkNotNullFromProvides(result)
                    return result as T
                }
                11 -> {
                    val result: LocalLegalEntityRepository = component.localLegalEntityRepository.get()
                    Preconditions.checkNotNullFromProvides(result)
                    return result as T
                }
                12 -> return LocalLegalEntityRepository(component.database.get()) as T
                13 -> {
                    val result: EstimateRepository = component.estimateRepository.get()
                    Preconditions.checkNotNullFromProvides(result)
                    return result as T
                }
                14 -> return EstimateRepository(component.database.get()) as T
                15 -> {
                    val result: InvoiceRepository = component.invoiceRepository.get()
                    Preconditions.checkNotNullFromProvides(result)
                    return result as T
                }
                16 -> return InvoiceRepository(component.database.get()) as T
                17 -> {
                    val factory = object : WorkerAssistedFactory<ListenableWorker> {
                        override fun create(context: Context, parameters: WorkerParameters): ListenableWorker {
                            // A new FileStorageAdapter is built for each upload worker.
                            // DoubleCheck.lazy delays FileController creation (id 18) until the
                            // adapter first asks for it.
                            val fileStorageAdapter = FileStorageAdapter(DoubleCheck.lazy(component.fileController))
                            // The repository, database and auth manager passed here are the shared
                            // cached instances, so concurrent upload workers all use the same
                            // ones.
                            return UploadImageWorker(
                                    context,
                                    parameters,
                                    fileStorageAdapter,
                                    component.imageUploadRepository.get(),
                                    component.database.get(),
                                    component.authModule.get()
                            )
                        }
                    }
                    return factory as T
                }
                18 -> {
                    val authManager = component.authModule.get()
                    val result: FileController = ApiServiceFactory.create(authManager, FileController::class.java) as FileController
                    Preconditions.checkNotNullFromProvides(result)
                    return result as T
                }
                19 -> {
                    val result: ImageCache = component.preferencesStore.get()
                    Preconditions.checkNotNullFromProvides(result)
                    return result as T
                }
                20 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                    // ImageCache and ImagesRepository (id 19) are one object; see the pairing note
                    // in init.
                    return ImageCache(context, component.database.get()) as T
                }
                21 -> {
                    val result: PreferencesStore = component.userRepository.get()
                    Preconditions.checkNotNullFromProvides(result)
                    return result as T
                }
                22 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                    // Receives the shared SyncStorage (id 3) along with the database. Anything
                    // else that reads that storage sees the same instance.
                    return PreferencesStore(
                            context,
                            component.database.get(),
                            component.excludedModules.get()
                    ) as T
                }
                23 -> return SystemLocaleFormatter() as T
                24 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                    // LocalBroadcastManager.getInstance returns a process-wide instance for the
                    // application context.
                    val result: LocalBroadcastManager = LocalBroadcastManager.getInstance(context)
                    Preconditions.checkNotNullFromProvides(result)
                    return result as T
                }
                25 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                    return ContactClientSource(context, AppComponent.priceFormatter(component)) as T
                }
                26 -> {
                    val result: BillingManager = BillingManager
                    Preconditions.checkNotNullFromProvides(result)
                    return result as T
                }
                27 -> {
                    val authManager = component.authModule.get()
                    val result: CrudController = ApiServiceFactory.create(authManager, CrudController::class.java) as CrudController
                    Preconditions.checkNotNullFromProvides(result)
                    return result as T
                }
                28 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                    return MigrationPreferenceStore(context) as T
                }
                30 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                    return MigrationManager(context, component.invoiceCompanyRepository.get()) as T
                }
                31 -> {
                    val authManager = component.authModule.get()
                    val result: SupportEmailController = ApiServiceFactory.create(
                            authManager,
                            SupportEmailController::class.java
                    ) as SupportEmailController
                    Preconditions.checkNotNullFromProvides(result)
                    return result as T
                }
                32 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                    return PreferencesStore2(context) as T
                }
                33 -> {
                    val authManager = component.authModule.get()
                    val result: LegalEntityStripeController = ApiServiceFactory.create(
                            authManager,
                            LegalEntityStripeController::class.java
                    ) as LegalEntityStripeController
                    Preconditions.checkNotNullFromProvides(result)
                    return result as T
                }
                34 -> {
                    val authManager = component.authModule.get()
                    val result: PayPalController = ApiServiceFactory.create(authManager, PayPalController::class.java) as PayPalController
                    Preconditions.checkNotNullFromProvides(result)
                    return result as T
                }
                35 -> {
                    val authManager = component.authModule.get()
                    val result: ShareController = ApiServiceFactory.create(authManager, ShareController::class.java) as ShareController
                    Preconditions.checkNotNullFromProvides(result)
                    return result as T
                }
                36 -> {
                    val result: SharedPreferencesConfigRepository = component.fileStorage.get()
                    Preconditions.checkNotNullFromProvides(result)
                    return result as T
                }
                37 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                    return SharedPreferencesConfigRepository(context) as T
                }
                38 -> {
                    val result: ClientClickedEvent = component.receiptRepository.get()
                    Preconditions.checkNotNullFromProvides(result)
                    return result as T
                }
                39 -> return ClientClickedEvent(component.database.get()) as T
                40 -> {
                    val authManager = component.authModule.get()
                    val result: MigrateStripeToLegalEntityController = ApiServiceFactory.create(
                            authManager,
                            MigrateStripeToLegalEntityController::class.java
                    ) as MigrateStripeToLegalEntityController
                    Preconditions.checkNotNullFromProvides(result)
                    return result as T
                }
                43 -> {
                    val result: BadgeRepository = component.bankAccountRepository.get()
                    Preconditions.checkNotNullFromProvides(result)
                    return result as T
                }
                44 -> return BadgeRepository(component.database.get()) as T
                45 -> {
                    val result: JournalReportBuilder = component.reminderRepository.get()
                    Preconditions.checkNotNullFromProvides(result)
                    return result as T
                }
                // provideContext is called twice in this branch. Both calls read the same
                // appModule, so the labels and the date formatter see the same application
                // context.
                46 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                    val paymentMethodLabels = PaymentMethodLabels(context)
                    // Each report builder gets its own MoneyAmountFormatter, but all of them wrap
                    // the one cached SystemLocaleFormatter (id 23).
                    val moneyAmountFormatter = MoneyAmountFormatter(component.sessionManager.get())
                    val holderContext: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                    val localizedDateFormatter = LocalizedDateFormatter(ContextHolder(holderContext))
                    return JournalReportBuilder(
                            paymentMethodLabels,
                            moneyAmountFormatter,
                            localizedDateFormatter,
                            component.database.get()
                    ) as T
                }
                47 -> {
                    val result: SalesReportProvider = component.exportRepository.get()
                    Preconditions.checkNotNullFromProvides(result)
                    return result as T
                }
                // Built the same way as id 46, but takes the context directly instead of
                // PaymentMethodLabels.
                48 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                    val moneyAmountFormatter = MoneyAmountFormatter(component.sessionManager.get())
                    val holderContext: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                    val localizedDateFormatter = LocalizedDateFormatter(ContextHolder(holderContext))
                    return SalesReportProvider(
                            context,
                            moneyAmountFormatter,
                            localizedDateFormatter,
                            component.database.get()
                    ) as T
                }
                49 -> {
                    val result: CsvFileExporter = component.pdfRenderer.get()
                    Preconditions.checkNotNullFromProvides(result)
                    return result as T
                }
                50 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                    return CsvFileExporter(context) as T
                }
                51 -> {
                    val result: ReportHtmlRenderer = component.imageProcessor.get()
                    Preconditions.checkNotNullFromProvides(result)
                    return result as T
                }
                52 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                    val reportContext = ReportContext(context)
                    // invoiceFileNameUseCase builds a new use case on each call, so the HTML
                    // renderer (52) and the Sheets exporter (54) do not share one.
                    return ReportHtmlRenderer(
                            reportContext,
                            AppComponent.invoiceFileNameUseCase(component)
                    ) as T
                }
                53 -> {
                    val result: SheetsExporter = component.pdfExporter.get()
                    Preconditions.checkNotNullFromProvides(result)
                    return result as T
                }
                54 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                    return SheetsExporter(
                            context,
                            AppComponent.invoiceFileNameUseCase(component)
                    ) as T
                }
                else -> throw AssertionError(id)
            }
        }

        init {
            this.component = component
            this.id = id
        }
    }

    /**
     * Static helpers for generated or Java code outside this class. The builder helpers create a
     * new object on every call and do no caching. Only the objects they wrap come from the cached
     * providers.
     */
    companion object {
        @JvmStatic
        fun appModuleOf(component: AppComponent): ApplicationContextModule {
            return component.appModule
        }

        @JvmStatic
        fun analyticsOf(component: AppComponent): Provider<AnalyticsHub> {
            return component.analytics
        }

        @JvmStatic
        fun invoiceFileNameUseCase(component: AppComponent): InvoiceFileNameUseCase {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
            val fileNameProvider = InvoiceFileNameProvider(context)
            return InvoiceFileNameUseCase(fileNameProvider)
        }

        @JvmStatic
        fun priceFormatter(component: AppComponent): PriceFormatter {
            // appConfig resolves to id 10, the AccountingEntitiesLoader object. Every
            // PriceFormatter therefore reads the same loader.
            return PriceFormatter(component.appConfig.get())
        }

        @JvmStatic
        fun getAccountDataUseCase(component: AppComponent): GetAccountDataUseCase {
            // Same construction as in inject(OverdueInvoicesReceiver). A change made there should
            // be mirrored here, and the same holds for getAccountUseCase below.
            return GetAccountDataUseCase(component.accountRepository.get())
        }

        @JvmStatic
        fun getAccountUseCase(component: AppComponent): GetAccountUseCase {
            return GetAccountUseCase(component.accountRepository.get())
        }
    }
}

/*
 * Starts the application process. onCreate plants a file log tree, starts analytics and records
 * cohort, version and first-open properties, and creates the reminders notification channel. It
 * then builds the auth settings through SystemConfigurer and AppInfoInitializer, checks them, and
 * copies them into the static holders AuthModule, StorageHolder, NetworkModule and BillingManager.
 * The order matters: SystemConfigurer reads the lateinit analyticsCore, and
 * AuthModule.mainActivityClass must be set before the lifecycle dispatcher is registered.
 * WorkManager gets the injected worker factory through workManagerConfiguration, and RxJava errors
 * that no subscriber can receive go to UncaughtErrorHandler.
 */
package com.mivotor.invoices

import analytics.AnalyticsHub
import analytics.EmptyHubBlock
import analytics.EmptyPropertiesBlockAlt
import analytics.loadAdvertisingId
import app.auth.ActivityDisposer
import app.auth.ActivityLifecycleDispatcher
import app.auth.AnalyticsConfigParser
import app.auth.AuthModule
import app.auth.AuthModuleBuilder
import app.auth.ColdBootFlowInitializer
import app.auth.Environment
import app.auth.IdsConfig
import app.auth.SystemConfig
import app.auth.TokenTaskListener
import app.billing.BillingManager
import app.billing.BillingPurchasesListener
import app.logging.AppLogger
import app.logging.FileLogTree
import app.remote.NetworkModule
import app.storage.DeviceStorage
import app.storage.LocalStorage
import channels.NotificationChannelFactory
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.work.Configuration
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import io.intercom.android.sdk.Intercom
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import saldo.auth.data.Database
import saldo.auth.data.MIGRATION_1_2
import saldo.auth.data.MIGRATION_2_3
import saldo.auth.data.MIGRATION_3_4
import saldo.auth.data.MIGRATION_4_5
import saldo.auth.data.MIGRATION_5_6
import saldo.auth.data.MIGRATION_6_7
import saldo.auth.data.MIGRATION_7_8
import saldo.auth.data.MIGRATION_8_9
import storage.StorageHolder
import app.di.AppUtils
import app.di.InjectableApplication
import java.io.IOException
import java.util.Calendar
import javax.inject.Inject

class BaseApp : InjectableApplication(), Configuration.Provider {

    @Inject
    lateinit var analyticsCore: AnalyticsHub

    @Inject
    lateinit var workerFactory: androidx.work.WorkerFactory

    @Inject
    lateinit var createNotificationChannel: NotificationChannelFactory

    /**
     * WorkManager reads this when it initializes, and the getter uses workerFactory, so that
     * lateinit field must be set before then or access throws
     * UninitializedPropertyAccessException.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        super.onCreate()

        // Plant the app's log tree
        val tree: AppLogger.Tree = FileLogTree(this)
        AppLogger.plant(tree)

        // Analytics start: cohort, version and first-open tracking
        val hub = analyticsCore
        // Analytics systems are initialized only when the user has not opted out, but the property
        // and event calls below run either way.
        if (!hub.optedOut) {
            for (system in hub.systems) {
                system.initialize(hub.errorHandler)
            }
        }
        val calendar = Calendar.getInstance()
        // Destructures a four-element Int array. Calendar.MONTH is zero-based, so the +1 gives 1
        // to 12. For example, a launch on 15 March of a non-leap year gives cohort_day 74 and
        // cohort_month 3.
        val (cohortDay, cohortWeek, cohortMonth, cohortYear) = arrayOf(
            calendar.get(Calendar.DAY_OF_YEAR),
            calendar.get(Calendar.WEEK_OF_YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.YEAR)
        )
        // setUserPropertyInt takes the value first and the property name second, the reverse of
        // setUserProperty below.
        hub.setUserPropertyInt(cohortDay, "cohort_day")
        hub.setUserPropertyInt(cohortWeek, "cohort_week")
        hub.setUserPropertyInt(cohortMonth, "cohort_month")
        hub.setUserPropertyInt(cohortYear, "cohort_year")
        val (major, minor, patch) = hub.appVersion.split(".", limit = 3)
        hub.setUserProperty("start_major", major)
        hub.setUserProperty("start_minor", minor)
        hub.setUserProperty("start_patch", patch)
        hub.setSuperProperty("major", major)
        hub.setSuperProperty("minor", minor)
        hub.setSuperProperty("patch", patch)
        val prefs = hub.prefs
        val hasFirstOpen = prefs.contains("saldoapps_first_open")
        val hasInstall = prefs.contains("install_app")
        // A first open counts only when neither key exists. Both keys are then written, so later
        // launches skip this block. The start_* properties above track the current version on
        // every launch, while saldoapps_start_version keeps the version of the first launch.
        if (!hasFirstOpen && !hasInstall) {
            prefs.edit().putBoolean("saldoapps_first_open", true).apply()
            prefs.edit().putBoolean("install_app", true).apply()
            hub.setUserProperty("saldoapps_start_version", hub.appVersion)
            hub.logEvent("saldoapps_first_open", EmptyPropertiesBlockAlt)
            EmptyHubBlock(hub)
        }
        // The advertising ID is loaded on the IO dispatcher in GlobalScope, so onCreate does not
        // wait for it and the job is tied to no lifecycle.
        GlobalScope.launch(Dispatchers.IO) { hub.loadAdvertisingId() }

        // Installed before the auth, network and billing setup below, so errors that RxJava cannot
        // deliver to a subscriber reach UncaughtErrorHandler instead of the default handler.
        RxJavaPlugins.setErrorHandler { UncaughtErrorHandler(it) }

        val ctx = createNotificationChannel.ctx
        val channelName = ctx.getString(R.string.notification_channel_reminders_name)
        val channelId = ctx.getString(R.string.notification_channel_reminders_id)
        // Running this on every launch is allowed: for an existing channel id, Android updates
        // only the name and keeps the user's importance setting.
        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
        (ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .createNotificationChannel(channel)

        // Auth module configuration
        val authModule = AuthModuleBuilder()
        val systemConfig = SystemConfig()
        // SystemConfigurer reads app.analyticsCore, so the injected fields must already be set
        // here.
        SystemConfigurer(this).invoke(systemConfig)
        authModule.system = systemConfig
        val idsConfig = IdsConfig()
        AppInfoInitializer(this).invoke(idsConfig)
        authModule.ids = idsConfig

        val appContext = applicationContext
        StorageHolder.localStorage = LocalStorage(appContext)
        StorageHolder.deviceStorage = DeviceStorage(appContext)
        val databaseBuilder = androidx.room.Room.databaseBuilder(appContext, Database::class.java, "auth_module.db")
        databaseBuilder.addMigrations(
            MIGRATION_1_2,
            MIGRATION_2_3,
            MIGRATION_3_4,
            MIGRATION_4_5,
            MIGRATION_5_6,
            MIGRATION_6_7,
            MIGRATION_7_8,
            MIGRATION_8_9
        )
        StorageHolder.database = databaseBuilder.build()

        val errorHandler = authModule.system.errorHandler
        val onUserLogin = authModule.system.onUserLogin
        // Each required setting is checked with ?: throw. A value missing from SystemConfigurer or
        // AppInfoInitializer stops app start with a RuntimeException that names the field.
        val mainActivityClass = authModule.system.mainActivityClass
            ?: throw RuntimeException("Provide the MainActivityClass")
        val appSource = authModule.ids.appSource
            ?: throw RuntimeException("Provide the appSource")
        val businessDomain = authModule.ids.businessDomain
            ?: throw RuntimeException("Provide the businessDomain")
        val appBundle = authModule.ids.applicationId
            ?: throw RuntimeException("Provide the appBundle")
        val entitlements = authModule.ids.entitlements
            ?: throw RuntimeException("Provide entitlements")
        val appVersion = authModule.ids.versionName
            ?: throw RuntimeException("Provide the appVersion")
        val reference = authModule.ids.reference
            ?: throw RuntimeException("Provide the reference")
        val environment = authModule.system.environment
        val analyticsConfigParser = AnalyticsConfigParser(authModule)
        val analyticsConfigs = authModule.system.analyticsConfigs.map { analyticsConfigParser(it) }
        val okHttpConfig = authModule.system.okHttpConfig

        // These assignments must finish before the lifecycle dispatcher is registered below,
        // because it takes AuthModule.mainActivityClass with !!.
        AuthModule.appContext = applicationContext
        AuthModule.errorHandler = errorHandler
        AuthModule.analyticsConfigs = analyticsConfigs
        AuthModule.userListener = onUserLogin
        AuthModule.appBundle = appBundle
        AuthModule.appSource = appSource
        AuthModule.businessDomain = businessDomain
        AuthModule.entitlements = entitlements
        AuthModule.appVersion = appVersion
        AuthModule.osVersion = Build.VERSION.RELEASE
        AuthModule.reference = reference
        AuthModule.mainActivityClass = mainActivityClass
        AuthModule.environment = environment

        // Gateway timeouts may be overridden through the manifest meta-data
        val metadata = if (Build.VERSION.SDK_INT >= 33) {
            packageManager.getApplicationInfo(
                packageName,
                PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
            ).metaData
        } else {
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
        }
        // Each timeout is replaced only when its key is present; otherwise the NetworkModule field
        // keeps its current value. For example, connectTimeout meta-data of 30 sets
        // connectTimeoutSeconds to 30.
        if (metadata.containsKey("saldo.core.gateway.connectTimeout")) {
            NetworkModule.connectTimeoutSeconds = NetworkModule.getRequiredLong(metadata, "saldo.core.gateway.connectTimeout")
        }
        if (metadata.containsKey("saldo.core.gateway.readTimeout")) {
            NetworkModule.readTimeoutSeconds = NetworkModule.getRequiredLong(metadata, "saldo.core.gateway.readTimeout")
        }
        if (metadata.containsKey("saldo.core.gateway.writeTimeout")) {
            NetworkModule.writeTimeoutSeconds = NetworkModule.getRequiredLong(metadata, "saldo.core.gateway.writeTimeout")
        }
        // okHttpConfig is DefaultSettingsInstaller, as set by SystemConfigurer.
        NetworkModule.clientConfigurer = okHttpConfig

        val billingContext = applicationContext
        val billingManager = BillingManager
        val purchasesListener = BillingPurchasesListener(billingManager)
        if (billingContext == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        // Purchase updates go to BillingPurchasesListener, which wraps the same BillingManager.
        // Pending purchases are enabled for one-time products only.
        val billingClient = BillingClient.newBuilder(billingContext)
            .setListener(purchasesListener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        billingManager.billingClient = billingClient
        // billingClient is assigned before startConnection, so BillingManager, passed here as the
        // connection state listener, already holds the client when setup callbacks arrive.
        billingClient.startConnection(billingManager)

        registerActivityLifecycleCallbacks(
            ActivityLifecycleDispatcher(AuthModule.mainActivityClass!!, ColdBootFlowInitializer, ActivityDisposer)
        )

        // Any Throwable from getting the messaging instance or its token task goes to
        // AuthModule.dispatchError. The token is then null, and no completion listener is
        // attached.
        val token: Task<String>? = try {
            FirebaseMessaging.getInstance().token
        } catch (e: Throwable) {
            AuthModule.dispatchError(e)
            null
        }
        token?.addOnCompleteListener(TokenTaskListener())

        // Setup Intercom integration
        Intercom.initialize(this, getString(R.string.intercom_api_key), getString(R.string.intercom_app_id))
        // AuthModule.environment comes from SystemConfigurer, which sets Production, so Intercom
        // logs at ERROR level unless that setting changes.
        Intercom.setLogLevel(if (AuthModule.environment == Environment.Production) Log.ERROR else Log.DEBUG)
    }

    /**
     * Unwraps undeliverable errors, ignores I/O and interruption errors and passes
     * programming errors to the current thread's uncaught exception handler.
     */
    private object UncaughtErrorHandler : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            when {
                // RxJava wraps the original error in UndeliverableException, so the wrapped cause
                // is what reaches AppUtils.handleError.
                e is UndeliverableException -> AppUtils.handleError(e.cause!!)
                e is IOException || e is InterruptedException -> Unit
                // This branch and the IllegalStateException branch both pass the error to the
                // current thread's handler; if no handler is set, the ?. call does nothing.
                // Exception types that match no branch are dropped.
                e is NullPointerException || e is IllegalArgumentException -> Thread.currentThread()
                    .let { it.uncaughtExceptionHandler?.uncaughtException(it, e) }
                e is IllegalStateException -> Thread.currentThread()
                    .let { it.uncaughtExceptionHandler?.uncaughtException(it, e) }
            }
        }
    }
}

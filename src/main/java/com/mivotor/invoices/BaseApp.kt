package com.mivotor.invoices

import app.billing.BillingPurchasesListener
import M9.ActivityDisposer
import M9.AnalyticsConfigMapper
import M9.AnalyticsConfigParser
import M9.AuthModule
import M9.AuthModuleBuilder
import M9.ColdBootFlowInitializer
import M9.EditClientResultObserver
import M9.IdsConfig
import M9.MainActivityLifecycleCallbacks
import M9.SystemConfig
import M9.TokenTaskListener
import N9.AuthPreferences
import N9.AuthSecureStorage
import N9.AuthStorage
import S3.AnalyticsHub
import S3.AnalyticsStartupJob
import S3.EmptyHubBlock
import S3.EmptyPropertiesBlockAlt
import S9.Environment
import app.billing.BillingManager
import V9.NetworkModule
import a4.LogTree
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.work.Configuration
import com.google.android.exoplayer2.trackselection.u_2
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import io.intercom.android.sdk.Intercom
import saldo.auth.data.Database
import app.di.AppUtils
import app.di.InjectableApplication
import java.io.IOException
import java.util.Calendar
import javax.inject.Inject

/**
 * Supplies its own WorkManager configuration so workers are built by the injected factory instead
 * of the default one.
 */
class BaseApp : InjectableApplication(), Configuration.Provider {

    @Inject
    lateinit var analyticsCore: AnalyticsHub

    @Inject
    lateinit var workerFactory: z1.a_2

    @Inject
    lateinit var createNotificationChannel: r5.CreateNotificationChannel

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        super.onCreate()

        // Plant the app's log tree
        val forest = qa.a_2.a
        val tree: qa.a_2.c_2 = LogTree(this)
        // Planting the forest into itself would make every log call recurse back into the forest.
        require(tree !== forest) { "Cannot plant Timber into itself." }
        val trees = qa.a_2.b
        // The array snapshot is rebuilt under the same lock as the list, so readers never see a
        // half-updated tree set.
        synchronized(trees) {
            trees.add(tree)
            qa.a_2.c = trees.toTypedArray()
        }

        // Analytics start: cohort, version and first-open tracking
        val hub = analyticsCore
        if (!hub.isDisabled) {
            for (system in hub.systems) {
                system.initialize(hub.initParams)
            }
        }
        val calendar = Calendar.getInstance()
        // MONTH is zero-based in Calendar, hence the +1; for example, March gives 3.
        val (cohortDay, cohortWeek, cohortMonth, cohortYear) = arrayOf(
            calendar.get(Calendar.DAY_OF_YEAR),
            calendar.get(Calendar.WEEK_OF_YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.YEAR)
        )
        hub.setIntUserProperty(cohortDay, "cohort_day")
        hub.setIntUserProperty(cohortWeek, "cohort_week")
        hub.setIntUserProperty(cohortMonth, "cohort_month")
        hub.setIntUserProperty(cohortYear, "cohort_year")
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
        // Both markers must be absent, so a device that has either key never logs the first open
        // again.
        if (!hasFirstOpen && !hasInstall) {
            prefs.edit().putBoolean("saldoapps_first_open", true).apply()
            prefs.edit().putBoolean("install_app", true).apply()
            hub.setUserProperty("saldoapps_start_version", hub.appVersion)
            hub.logEvent("saldoapps_first_open", EmptyPropertiesBlockAlt)
            EmptyHubBlock(hub)
        }
        val io = E8.X_2.b
        // Startup analytics work runs on the io dispatcher so onCreate does not wait for it.
        E8.f_2.c(E8.I_2.b(), io, null, AnalyticsStartupJob(hub, null), 2)

        // Routes otherwise unhandled errors to UncaughtErrorHandler.
        y8.a_2.a = u_2(UncaughtErrorHandler)

        val ctx = createNotificationChannel.ctx
        val channelName = ctx.getString(R.string.notification_channel_reminders_name)
        val channelId = ctx.getString(R.string.notification_channel_reminders_id)
        // NotificationChannel exists only from API 26, so this line assumes minSdk 26 or higher.
        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
        (ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .createNotificationChannel(channel)

        // Auth module configuration
        val authModule = AuthModuleBuilder()
        val systemConfig = SystemConfig()
        // The configurers fill the configs before they are attached; every required field is
        // checked right after.
        SystemConfigurer(this).invoke(systemConfig)
        authModule.system = systemConfig
        val idsConfig = IdsConfig()
        IdsConfigurer(this).invoke(idsConfig)
        authModule.ids = idsConfig

        val appContext = applicationContext
        AuthStorage.preferences = AuthPreferences(appContext)
        AuthStorage.secureStorage = AuthSecureStorage(appContext)
        // Every migration from version 1 to 9 is registered, so an auth database at any of those
        // versions is upgraded in sequence.
        val databaseBuilder = N1.r_2.a(appContext, Database::class.java, "auth_module.db")
        databaseBuilder.a(
            AuthStorage.MIGRATION_1_2,
            AuthStorage.MIGRATION_2_3,
            AuthStorage.MIGRATION_3_4,
            AuthStorage.MIGRATION_4_5,
            AuthStorage.MIGRATION_5_6,
            AuthStorage.MIGRATION_6_7,
            AuthStorage.MIGRATION_7_8,
            AuthStorage.MIGRATION_8_9
        )
        AuthStorage.database = databaseBuilder.b()

        val errorHandler = authModule.system.errorHandler
        val onUserLogin = authModule.system.onUserLogin
        val mainActivityClass = authModule.system.mainActivityClass
            ?: throw RuntimeException("Provide the MainActivityClass")
        val appSource = authModule.ids.appSource
            ?: throw RuntimeException("Provide the appSource")
        val businessDomain = authModule.ids.businessDomain
            ?: throw RuntimeException("Provide the businessDomain")
        val appBundle = authModule.ids.appBundle
            ?: throw RuntimeException("Provide the appBundle")
        val entitlements = authModule.ids.entitlements
            ?: throw RuntimeException("Provide entitlements")
        val appVersion = authModule.ids.appVersion
            ?: throw RuntimeException("Provide the appVersion")
        val reference = authModule.ids.reference
            ?: throw RuntimeException("Provide the reference")
        val environment = authModule.system.environment
        val analyticsConfigs = s8.h_2(
            authModule.system.analyticsConfigs,
            AnalyticsConfigMapper(AnalyticsConfigParser(authModule))
        )
        val okHttpConfig = authModule.system.okHttpConfig

        // AuthModule is configured through static fields, so this must finish before any screen or
        // token listener reads it.
        AuthModule.context = applicationContext
        AuthModule.errorHandler = errorHandler
        AuthModule.analyticsConfigs = analyticsConfigs
        AuthModule.onUserLogin = onUserLogin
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
        // metaData is null when the manifest declares no meta-data, so this call needs at least
        // one entry. Timeouts without a key keep NetworkModule's defaults.
        if (metadata.containsKey("saldo.core.gateway.connectTimeout")) {
            NetworkModule.connectTimeout = NetworkModule.parseTimeout(metadata, "saldo.core.gateway.connectTimeout")
        }
        if (metadata.containsKey("saldo.core.gateway.readTimeout")) {
            NetworkModule.readTimeout = NetworkModule.parseTimeout(metadata, "saldo.core.gateway.readTimeout")
        }
        if (metadata.containsKey("saldo.core.gateway.writeTimeout")) {
            NetworkModule.writeTimeout = NetworkModule.parseTimeout(metadata, "saldo.core.gateway.writeTimeout")
        }
        NetworkModule.okHttpConfig = okHttpConfig

        val billingContext = applicationContext
        val billingManager = BillingManager
        val purchasesListener = BillingPurchasesListener(billingManager)
        // applicationContext is declared as a platform type, so this check fails early with a
        // clear message instead of inside the billing client.
        if (billingContext == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        val billingClient = com.android.billingclient.api.a_2(billingContext, purchasesListener)
        billingManager.billingClient = billingClient
        // The billing connection starts only after billingClient is set, so the manager's
        // callbacks can reach the client.
        billingClient.e(billingManager)

        // Uses the class validated above; the callbacks depend on AuthModule already being filled.
        registerActivityLifecycleCallbacks(
            MainActivityLifecycleCallbacks(AuthModule.mainActivityClass, ActivityDisposer, EditClientResultObserver)
        )

        // A failure while getting the Firebase instance is reported and skipped, so push setup
        // cannot stop the app from starting.
        val token: Task<String>? = try {
            FirebaseMessaging.getInstance().token
        } catch (e: Throwable) {
            AuthModule.reportError(e)
            null
        }
        token?.addOnCompleteListener(TokenTaskListener())

        // Setup Intercom integration
        Intercom.initialize(this, getString(R.string.intercom_api_key), getString(R.string.intercom_app_id))
        // Only production builds keep Intercom logging at error level.
        Intercom.setLogLevel(if (AuthModule.environment == Environment.Production) Log.ERROR else Log.DEBUG)

        // Cold-boot flow runs last, after the auth, network and billing state above is in place.
        E8.f_2.c(E8.I_2.b(), io, null, ColdBootFlowInitializer(this, null), 2)
    }

    /**
     * Unwraps undeliverable errors, ignores I/O and interruption errors and passes
     * programming errors to the current thread's uncaught exception handler.
     */
    private object UncaughtErrorHandler : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            when {
                // The wrapper's cause is assumed non-null; a null cause throws a
                // NullPointerException here.
                e is i8.f_2 -> AppUtils.handleError(e.cause!!)
                // Network and cancellation failures arriving after a subscriber is gone are
                // dropped on purpose.
                e is IOException || e is InterruptedException -> Unit
                // These mean a bug, so the thread's handler gets them and they are not swallowed;
                // other types fall through silently.
                e is NullPointerException || e is IllegalArgumentException -> Thread.currentThread()
                    .let { it.uncaughtExceptionHandler?.uncaughtException(it, e) }
                e is IllegalStateException -> Thread.currentThread()
                    .let { it.uncaughtExceptionHandler?.uncaughtException(it, e) }
            }
        }
    }
}

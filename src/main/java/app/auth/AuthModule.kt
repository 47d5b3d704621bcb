package app.auth

import android.content.Context
import android.net.Uri
import app.debug.DebugMode
import app.json.DateTimeTypeAdapter
import app.json.UriTypeAdapter
import app.logging.AppLogger
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.joda.time.DateTime
import saldo.auth.entities.analytics.AnalyticsConfig
import saldo.auth.sso.entities.SSOUser

object AuthModule {
    /**
     * Defaults to an empty list, so subscribers get a value before any configs are loaded.
     */
    var analyticsConfigs: Single<List<AnalyticsConfig>> = Single.just(emptyList())

    val actionSubject = CompositeDisposable()

    var errorHandler: ((Throwable) -> Unit)? = null

    var userListener: ((SSOUser) -> Unit)? = null

    /**
     * The lateinit fields must be set before first read, or UninitializedPropertyAccessException
     * is thrown.
     */
    lateinit var appContext: Context

    lateinit var appSourceAlt: String

    lateinit var appSource: String

    lateinit var deviceId: String

    lateinit var sessionId: String

    lateinit var userId: String

    var advertisingId: String? = null

    lateinit var platform: String

    lateinit var excludedSystems: List<String>

    var debugClass: Class<*>? = null

    var _debugMode: DebugMode? = null

    /**
     * serializeNulls writes null fields explicitly instead of omitting them.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Uri::class.java, UriTypeAdapter())
        .registerTypeAdapter(DateTime::class.java, DateTimeTypeAdapter())
        .serializeNulls()
        .create()

    /**
     * This scope has no SupervisorJob, so one failing child coroutine cancels the whole scope.
     */
    val dataStore = CoroutineScope(Dispatchers.IO)

    fun getDebugMode(): DebugMode {
        // Throws if read before _debugMode is assigned.
        return _debugMode ?: throw RuntimeException("_debugMode is not initialized")
    }

    val cacheByKey = mutableMapOf<Any, Any>()
    val cacheByName = mutableMapOf<Any, Any>()

    fun dispatchError(th: Throwable) {
        // Errors are silently dropped when no handler is set.
        errorHandler?.invoke(th)
    }

    fun logDebug(anyMessage: String) = AppLogger.debug("AuthModule: $anyMessage")

    fun logError(anyMessage: String, th: Throwable? = null) = if (th == null) {
        AppLogger.error("AuthModule: ${anyMessage}")
    } else {
        AppLogger.error(th, "AuthModule: $anyMessage")
    }

    fun logInfo(anyMessage: String) = AppLogger.info("AuthModule: $anyMessage")
}

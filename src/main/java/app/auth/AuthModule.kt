/*
 * Holds the auth layer's process-wide state in one singleton: configuration fields that callers
 * assign, error and log helpers, and three derived states kept in two maps. updateAuthState
 * rebuilds its state from stored preferences, and updatePurchaseState rebuilds its state from the
 * purchases database and preferences. updateCommonState combines the two cached results, so it
 * should run after them. Each update compares the new value with the cached one. Only when the
 * value differs does it post it to a MutableLiveData kept per key and cache it.
 */
package app.auth

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.debug.DebugMode
import app.logging.AppLogger
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import org.joda.time.LocalDateTime
import org.joda.time.Minutes
import saldo.auth.entities.Account
import saldo.auth.entities.AuthSession
import saldo.auth.entities.AuthState
import saldo.auth.entities.CommonState
import saldo.auth.entities.ConfirmationCode
import saldo.auth.entities.PurchaseState
import saldo.auth.entities.analytics.AnalyticsConfig
import saldo.auth.sso.entities.SSOUser
import storage.StorageHolder

object AuthModule {
    /**
     * Until it is replaced, subscribers get an empty list.
     */
    var analyticsConfigs: Single<List<AnalyticsConfig>> = Single.just(emptyList())

    /**
     * Collects subscriptions such as the cold-boot flow so ActivityDisposer can cancel them
     * together. Once it is disposed, RxJava disposes anything added later right away.
     */
    val actionSubject = CompositeDisposable()

    /**
     * While this is null, dispatchError drops errors without any log.
     */
    var errorHandler: ((Throwable) -> Unit)? = null

    var userListener: ((SSOUser) -> Unit)? = null

    /**
     * Each lateinit field here throws UninitializedPropertyAccessException if it is read before it
     * is assigned.
     */
    lateinit var appContext: Context

    lateinit var appSourceAlt: String

    lateinit var appSource: String

    lateinit var deviceId: String

    lateinit var sessionId: String

    lateinit var userId: String

    var advertisingId: String? = null

    // Set by BaseApp from its SystemConfig and IdsConfig
    lateinit var appBundle: String

    lateinit var businessDomain: String

    /**
     * The SSO entitlement names that count as a subscription of this app.
     */
    var entitlements: List<String> = emptyList()

    lateinit var appVersion: String

    var osVersion: String? = null

    lateinit var reference: String

    var mainActivityClass: Class<*>? = null

    var environment: Environment = Environment.Production

    lateinit var platform: String

    lateinit var excludedSystems: List<String>

    var debugClass: Class<*>? = null

    /**
     * Stays null until assigned, and getDebugMode throws RuntimeException while it is null.
     */
    var _debugMode: DebugMode? = null

    /**
     * The services' Gson: Uri and DateTime adapters, nulls written explicitly.
     */
    val gson: Gson get() = AuthModuleCore.gson

    /**
     * Coroutines launched here, such as the FCM token upload, run on the IO dispatcher. A plain
     * CoroutineScope cancels itself when a child fails, so launched work catches its own errors.
     */
    val dataStore = CoroutineScope(Dispatchers.IO)

    fun getDebugMode(): DebugMode {
        return _debugMode ?: throw RuntimeException("_debugMode is not initialized")
    }

    /**
     * cacheByKey holds the last posted value for each state key. cacheByName holds the
     * MutableLiveData for the same key, created on that key's first change.
     */
    val cacheByKey = mutableMapOf<Any, Any>()
    val cacheByName = mutableMapOf<Any, Any>()

    // The callers' other names for the value cache
    val cache get() = cacheByKey
    /**
     * Both getters return the same map instance as cacheByKey, so a write through any of the three
     * names is seen through all of them.
     */
    val stateValues get() = cacheByKey

    fun dispatchError(th: Throwable) {
        errorHandler?.invoke(th)
    }

    fun logDebug(anyMessage: String) = AppLogger.debug("AuthModule: $anyMessage")

    fun logError(anyMessage: String, th: Throwable? = null) = if (th == null) {
        AppLogger.error("AuthModule: ${anyMessage}")
    } else {
        AppLogger.error(th, "AuthModule: $anyMessage")
    }

    fun logInfo(anyMessage: String) = AppLogger.info("AuthModule: $anyMessage")

    /** The signed-in SSO user as stored; the single fails when no user is stored. */
    fun currentUser(): io.reactivex.Single<SSOUser> = io.reactivex.Single.fromCallable {
        // The preference is read when the single is subscribed, not when currentUser is called.
        Json.decodeFromString<SSOUser>(localStorageLazy.value.prefs.getString("sso_user", null)!!)
    }

    /**
     * StorageHolder.localStorage is read on first use and then reused for every later call.
     */
    private val localStorageLazy = lazy {
        StorageHolder.localStorage
    }

    private val databaseLazy = lazy {
        StorageHolder.database.purchasesDao()
    }

    /**
     * Rebuilds AuthState from the stored user, session name and confirmation-code data, then
     * publishes it only if it changed.
     */
    fun updateAuthState() {
        logInfo("updateAuthState started")

        // A stored user that fails to decode is logged and treated as absent, which leaves the
        // account email null.
        val user: SSOUser? = localStorageLazy.value.prefs.getString("sso_user", null)?.let {
            try {
                Json.decodeFromString<SSOUser>(it)
            } catch (e: Exception) {
                AppLogger.error("getObject error: $e")
                null
            }
        }
        val confirmationCodeEmail: String? = localStorageLazy.value.getString("sso_auth_email", null)
        val sessionName: String? = localStorageLazy.value.getString("sso_auth_session", "")

        logInfo("updateAuthState. SSO session $sessionName")

        // Unknown or missing session names fall back to a local session
        val session: AuthSession = try {
            // Example: a missing key gives null, which becomes an empty name. valueOf then throws
            // and the session becomes LOCAL, as it does for any name without a matching constant.
            AuthSession.valueOf(sessionName ?: "")
        } catch (e: Throwable) {
            AuthSession.LOCAL
        }

        val account: Account = Account(
            email = user?.email
        )

        // A confirmation code exists only when an email for it is stored; otherwise
        // confirmationCode is null.
        val confirmationCode: ConfirmationCode? = confirmationCodeEmail?.let {
            val requestTime = localStorageLazy.value.prefs.getLong("sso_confirm_code_request_time", 0L)
            // A stored time of 0 or less means there is no request time, which makes the code
            // invalid. LocalDateTime(long) reads the value as milliseconds since the epoch.
            val confirmationCodeRequestTime: LocalDateTime? = if (requestTime > 0) LocalDateTime(requestTime) else null
            // A requested code counts as valid for 30 minutes
            val isValid: Boolean = if (confirmationCodeRequestTime != null) {
                val now: LocalDateTime = LocalDateTime()
                // minutesBetween counts whole minutes. A request 29 minutes 59 seconds ago gives
                // 29 and is still valid, while 30 minutes gives 30 and is not. A request time
                // later than now gives a negative span and counts as valid.
                val minuteSpan: Int = Minutes.minutesBetween(confirmationCodeRequestTime, now).minutes
                minuteSpan < 30
            } else {
                false
            }
            ConfirmationCode(email = confirmationCodeEmail, isValid = isValid)
        }

        val state = AuthState(
            authSession = session,
            account = account,
            confirmationCode = confirmationCode
        )

        // On the first call nothing is cached, so the new state differs from null and is posted.
        // Later calls post only when equals reports a change.
        val currentState = cacheByKey["auth_state_value"]
        if (state != currentState) {
            val liveData = cacheByName["auth_state_value"] as MutableLiveData<Any?>?
            (liveData ?: MutableLiveData<Any?>().also { cacheByName["auth_state_value"] = it }).postValue(state)
            cacheByKey["auth_state_value"] = state
        }

        logInfo("updateAuthState done")
    }

    fun updateCommonState() {
        // Each read is null until updateAuthState or updatePurchaseState has cached a value.
        // Calling this first yields a CommonState with null parts.
        val authState = cacheByKey["auth_state_value"] as AuthState?
        val purchaseState = cacheByKey["purchase_state_value"] as PurchaseState?
        val state = CommonState(authState = authState, purchaseState = purchaseState)
        val currentState = cacheByKey["common_state_value"]
        if (state != currentState) {
            val liveData = cacheByName["common_state_value"] as MutableLiveData<Any?>?
            (liveData ?: MutableLiveData<Any?>().also { cacheByName["common_state_value"] = it }).postValue(state)
            cacheByKey["common_state_value"] = state
        }
    }

    /**
     * Cloud entitlements take precedence over purchases stored on the device.
     */
    suspend fun updatePurchaseState() {
        logInfo("updatePurchases")
        // Only the database query runs on the IO dispatcher. The preference read and map updates
        // afterwards run on the caller's dispatcher.
        val purchases = withContext(Dispatchers.IO) { databaseLazy.value.getAllPurchases() }
        val user: SSOUser? = localStorageLazy.value.prefs.getString("sso_user", null)?.let {
            try {
                Json.decodeFromString<SSOUser>(it)
            } catch (e: Exception) {
                AppLogger.error("getObject error: $e")
                null
            }
        }
        // Example: with entitlements = [X] and a stored user holding an entitlement named X, this
        // is true. An empty entitlements list, or a user that is missing or fails to decode, makes
        // it false.
        val hasPurchasesInCloud: Boolean = user?.entitlements?.any { (it.name in entitlements) } ?: false
        // Checked in order: a matching cloud entitlement gives Cloud even when the database holds
        // purchases, and any stored purchase without one gives OnDevice.
        val purchaseState = when {
            hasPurchasesInCloud -> PurchaseState.Cloud
            purchases.isNotEmpty() -> PurchaseState.OnDevice
            else -> PurchaseState.Free
        }
        val currentState = cacheByKey["purchase_state_value"]
        if (purchaseState != currentState) {
            val liveData = cacheByName["purchase_state_value"] as MutableLiveData<Any?>?
            (liveData ?: MutableLiveData<Any?>().also { cacheByName["purchase_state_value"] = it }).postValue(purchaseState)
            cacheByKey["purchase_state_value"] = purchaseState
        }
        logInfo("updatePurchaseState done. $purchaseState")
    }
}

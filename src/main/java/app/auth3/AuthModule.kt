/*
 * Rebuilds three cached values (sign-in state, purchase state and a combined state) from local
 * preferences and the purchases database. Each value is posted to a shared live-data holder only
 * when it differs from the copy stored in cacheByKey. updateCommonState reads the auth and
 * purchase values that the other two methods store, so it reflects whichever of them ran before
 * it. Storage and the purchases DAO are resolved on first use, and updatePurchaseState suspends
 * while the database is read on the IO dispatcher.
 */
package app.auth3

import androidx.lifecycle.MutableLiveData
import app.auth.AuthModule.cacheByKey
import app.auth.AuthModule.cacheByName
import app.auth.AuthModule.entitlements
import app.auth.AuthModule.logInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import app.logging.AppLogger
import org.joda.time.LocalDateTime
import org.joda.time.Minutes
import saldo.auth.entities.Account
import saldo.auth.entities.AuthSession
import saldo.auth.entities.AuthState
import saldo.auth.entities.CommonState
import saldo.auth.entities.ConfirmationCode
import saldo.auth.entities.PurchaseState
import saldo.auth.sso.entities.SSOUser
import app.storage.LocalStorage
import app.accounting.dao.PurchaseService
import storage.StorageHolder

object AuthModule {

    private val localStorageLazy = lazy {
        StorageHolder.localStorage
    }

    private val databaseLazy = lazy {
        StorageHolder.database.purchasesDao()
    }

    fun updateAuthState() {
        logInfo("AuthModule: updateAuthState started")

        // A missing or undecodable stored user leaves user null, which gives an Account with a
        // null email.
        val user: SSOUser? = localStorageLazy.value.preferences.getString("sso_user", null)?.let {
            try {
                Json.decodeFromString<SSOUser>(it)
            } catch (e: Exception) {
                AppLogger.error("getObject error: $e")
                null
            }
        }
        val confirmationCodeEmail: String? = localStorageLazy.value.getString("sso_auth_email", null)
        val sessionName: String? = localStorageLazy.value.getString("sso_auth_session", "")

        logInfo("AuthModule: updateAuthState. SSO session $sessionName")

        // Unknown or missing session names fall back to a local session
        val session: AuthSession = try {
            AuthSession.valueOf(sessionName ?: "")
        } catch (e: Throwable) {
            AuthSession.LOCAL
        }

        val account: Account = Account(
            email = user?.email
        )

        // A confirmation code is built only when an email is stored; otherwise confirmationCode is
        // null.
        val confirmationCode: ConfirmationCode? = confirmationCodeEmail?.let {
            val requestTime = localStorageLazy.value.preferences.getLong("sso_confirm_code_request_time", 0L)
            // The default of 0 means no request time was saved, so the code is treated as invalid.
            val confirmationCodeRequestTime: LocalDateTime? = if (requestTime > 0) LocalDateTime(requestTime) else null
            // A requested code counts as valid for 30 minutes
            val isValid: Boolean = if (confirmationCodeRequestTime != null) {
                val now: LocalDateTime = LocalDateTime()
                // minutesBetween counts whole minutes, so a request at 10:00 is still valid at
                // 10:29:59 (29) and invalid at 10:30 (30).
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

        val currentState = cacheByKey["auth_state_value"]
        // Equality of AuthState decides the change, so an identical rebuild posts nothing and
        // observers are not notified again.
        if (state != currentState) {
            // The live data is created on the first change and stored under the same name, so
            // later observers and later posts share one instance.
            val liveData = cacheByName["auth_state_value"] as MutableLiveData<Any?>?
            (liveData ?: MutableLiveData<Any?>().also { cacheByName["auth_state_value"] = it }).i(state)
            // The cache is set right after posting; observers receive the value later on the main
            // thread.
            cacheByKey["auth_state_value"] = state
        }

        logInfo("AuthModule: updateAuthState done")
    }

    fun updateCommonState() {
        // Either value is null until updateAuthState or updatePurchaseState has stored one.
        val authState = cacheByKey["auth_state_value"] as AuthState?
        val purchaseState = cacheByKey["purchase_state_value"] as PurchaseState?
        val state = CommonState(authState = authState, purchaseState = purchaseState)
        val currentState = cacheByKey["common_state_value"]
        if (state != currentState) {
            val liveData = cacheByName["common_state_value"] as MutableLiveData<Any?>?
            (liveData ?: MutableLiveData<Any?>().also { cacheByName["common_state_value"] = it }).i(state)
            cacheByKey["common_state_value"] = state
        }
    }

    /**
     * Cloud entitlements take precedence over purchases stored on the device.
     */
    suspend fun updatePurchaseState() {
        logInfo("AuthModule: updatePurchases")
        // Only the database read runs on the IO dispatcher; the rest of the method resumes on the
        // caller's dispatcher.
        val purchases = withContext(Dispatchers.IO) { databaseLazy.value.getAll() }
        val user: SSOUser? = localStorageLazy.value.preferences.getString("sso_user", null)?.let {
            try {
                Json.decodeFromString<SSOUser>(it)
            } catch (e: Exception) {
                AppLogger.error("getObject error: $e")
                null
            }
        }
        // Only entitlements whose name is in the entitlements collection count; no user gives
        // false.
        val hasPurchasesInCloud: Boolean = user?.entitlements?.any { (it.name in entitlements) } ?: false
        // Branch order sets precedence: a user with a matching entitlement and local purchases
        // gets Cloud, not OnDevice.
        val purchaseState = when {
            hasPurchasesInCloud -> PurchaseState.Cloud
            purchases.isNotEmpty() -> PurchaseState.OnDevice
            else -> PurchaseState.Free
        }
        val currentState = cacheByKey["purchase_state_value"]
        if (purchaseState != currentState) {
            val liveData = cacheByName["purchase_state_value"] as MutableLiveData<Any?>?
            (liveData ?: MutableLiveData<Any?>().also { cacheByName["purchase_state_value"] = it }).i(purchaseState)
            cacheByKey["purchase_state_value"] = purchaseState
        }
        logInfo("AuthModule: updatePurchaseState done. $purchaseState")
    }
}

// The names this half of AuthModule reads the storage, the live data and the purchases by.
private val LocalStorage.preferences get() = prefs
/**
 * postValue can be called from any thread; if several posts arrive before dispatch, only the last
 * is delivered.
 */
private fun MutableLiveData<Any?>.i(value: Any?) = postValue(value)
private fun PurchaseService.getAll() = getAllPurchases()

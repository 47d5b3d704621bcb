package app.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The auth module's key-value storage (SSO tokens, user, session): a private preferences file.
 * Objects are kept as JSON.
 */
class LocalStorage(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("saldo_auth_local", Context.MODE_PRIVATE)

    fun getString(key: String, default: String?): String? = prefs.getString(key, default)

    fun getLong(key: String, default: Long): Long = prefs.getLong(key, default)

    fun putString(key: String, value: String?) = prefs.edit { putString(key, value) }

    fun putLong(key: String, value: Long) = prefs.edit { putLong(key, value) }

    fun remove(key: String) = prefs.edit { remove(key) }

    inline fun <reified T> putObject(key: String, value: T) = putString(key, json.encodeToString(value))

    /**
     * Null when nothing is stored under the key or the stored JSON does not decode.
     */
    inline fun <reified T> getObject(key: String): T? = getString(key, null)?.let {
        try {
            json.decodeFromString<T>(it)
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}

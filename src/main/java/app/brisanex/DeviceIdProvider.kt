/*
 * Keeps one device id in the device storage's preferences under "device_uuid", reaching that
 * storage through a lazily fetched StorageHolder reference.
 */
package app.brisanex

import android.content.SharedPreferences
import app.storage.DeviceStorage
import storage.StorageHolder
import java.util.UUID

internal object DeviceIdProvider {
    val deviceStorage: DeviceStorage by lazy {
        return@lazy StorageHolder.deviceStorage
    }

    /** Returns the stored device UUID, generating and saving one on first use. */
    fun getOrCreateDeviceUuid(): String {
        val storage: DeviceStorage = deviceStorage
        var uuid: String? = storage.prefs.getString("device_uuid", null)
        // Null means no id has been saved yet, so a random UUID is made only then.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString()
            val editor: SharedPreferences.Editor = storage.prefs.edit()
            editor.putString("device_uuid", uuid)
            // commit() writes synchronously, so the new id is persisted before it is returned and
            // every later call reads the same value.
            editor.commit()
        }

        return uuid
    }
}

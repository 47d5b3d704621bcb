/*
 * Lazily fetches device storage from StorageHolder once and reuses it.
 */
package app.brisanex

import app.storage.DeviceStorage
import storage.StorageHolder

internal object DeviceServices {
    val deviceStorage: DeviceStorage by lazy {
        return@lazy StorageHolder.deviceStorage
    }
}

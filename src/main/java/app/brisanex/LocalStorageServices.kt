/*
 * Lazily fetches local storage from StorageHolder once and reuses it.
 */
package app.brisanex

import app.storage.LocalStorage
import storage.StorageHolder

internal object LocalStorageServices {
    val localStorage: LocalStorage by lazy {
        return@lazy StorageHolder.localStorage
    }
}

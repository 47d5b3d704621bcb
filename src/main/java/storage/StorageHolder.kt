package storage

import app.storage.DeviceStorage
import app.storage.LocalStorage
import saldo.auth.data.Database

/**
 * The auth module's storages, set once by BaseApp at start.
 */
object StorageHolder {
    lateinit var localStorage: LocalStorage
    lateinit var deviceStorage: DeviceStorage
    lateinit var database: Database
}

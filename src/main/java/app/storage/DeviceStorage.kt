package app.storage

import android.content.Context
import android.content.SharedPreferences

/**
 * What the auth module keeps for the device rather than the user (the device UUID); it survives a
 * logout.
 */
class DeviceStorage(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("saldo_auth_device", Context.MODE_PRIVATE)
}

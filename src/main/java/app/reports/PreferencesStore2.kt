/*
 * Lazily opens the private "im_storage" shared preferences the first time sharedPrefs is read.
 */
package app.reports

import android.content.Context

class PreferencesStore2(val appContext: Context) {
    val sharedPrefs by lazy {
        appContext.getSharedPreferences("im_storage", Context.MODE_PRIVATE)
    }
}

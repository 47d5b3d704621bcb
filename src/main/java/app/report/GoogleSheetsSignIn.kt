package app.report

import android.content.Context
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential

/**
 * Stand-in for the Google sign-in service the Sheets export needs (Google Play services' account
 * picker and token service are not available here): it signs in the device's first Google account,
 * or [DEFAULT_ACCOUNT] when there is none, without asking, and its credential carries a token made
 * on this machine for the stand-in server, instead of one from Google.
 */
class GoogleSheetsSignIn(private val context: Context) {

    fun credential(): GoogleAccountCredential {
        val credential = LocalCredential(context)
        val account = credential.allAccounts.firstOrNull()
        if (account != null) credential.setSelectedAccount(account)
        credential.accountName = account?.name ?: DEFAULT_ACCOUNT
        return credential
    }

    private class LocalCredential(context: Context) :
        GoogleAccountCredential(context, "oauth2:https://www.googleapis.com/auth/spreadsheets") {
        var accountName: String = DEFAULT_ACCOUNT

        override fun getToken(): String = "standin-$accountName"
    }

    companion object {
        const val DEFAULT_ACCOUNT = "user@localhost"
    }
}

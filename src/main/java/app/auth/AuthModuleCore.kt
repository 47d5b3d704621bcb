package app.auth

import android.net.Uri
import android.util.Log
import app.network.DateTimeDeserializer
import app.network.DateTimeSerializer
import app.network.UriDeserializer
import app.network.UriSerializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.joda.time.DateTime

/**
 * What the SSO and accounting services share: their Gson (Uri as a string, DateTime as epoch
 * millis, nulls written) and where their internal failures are reported.
 */
object AuthModuleCore {
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Uri::class.java, UriSerializer())
        .registerTypeAdapter(Uri::class.java, UriDeserializer())
        .registerTypeAdapter(DateTime::class.java, DateTimeSerializer())
        .registerTypeAdapter(DateTime::class.java, DateTimeDeserializer())
        .serializeNulls()
        .create()

    fun reportError(error: Throwable) {
        Log.w("AuthModule", error)
    }
}

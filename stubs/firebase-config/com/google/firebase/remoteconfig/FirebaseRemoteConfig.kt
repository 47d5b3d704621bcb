// Stand-in for Firebase Remote Config (the library is not served here): only the members the app
// calls. There is no config server: the defaults set from XML are what a fetch serves and what
// activation makes active, so the app reads its own defaults.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val context: Context) {

    private val defaults = mutableMapOf<String, String>()
    private val activated = mutableMapOf<String, String>()
    private var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()

    /** Every key with a default or an activated value; activated values win. */
    val all: Map<String, FirebaseRemoteConfigValue>
        @Synchronized get() = (defaults + activated).mapValues { FirebaseRemoteConfigValue(it.value) }

    @Synchronized
    fun getLong(key: String): Long = (activated[key] ?: defaults[key])?.toLongOrNull() ?: 0L

    @Synchronized
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Reads a <defaultsMap> of <entry><key/><value/></entry> from res/xml. */
    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        val read = mutableMapOf<String, String>()
        val parser = context.resources.getXml(resourceId)
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> value = parser.text.trim()
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry" && key != null) read[key] = value.orEmpty()
                    if (parser.name == "entry") { key = null; value = null }
                    tag = null
                }
            }
        }
        parser.close()
        synchronized(this) { defaults.putAll(read) }
        return Tasks.forResult(null)
    }

    /** True when this call changed the active config, as the library reports. */
    @Synchronized
    fun fetchAndActivate(): Task<Boolean> {
        val changed = activated != defaults
        activated.clear()
        activated.putAll(defaults)
        return Tasks.forResult(changed)
    }

    companion object {
        private var instance: FirebaseRemoteConfig? = null

        /**
         * There is no Firebase project here (FirebaseApp may be left uninitialised), so the
         * defaults are read through the running application's own context.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig =
            instance ?: FirebaseRemoteConfig(currentApplication()).also { instance = it }

        private fun currentApplication(): Context =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
    }
}

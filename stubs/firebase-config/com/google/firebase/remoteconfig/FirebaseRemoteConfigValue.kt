// Stand-in for Firebase Remote Config (not served here): a config value as the app reads it.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigValue internal constructor(private val value: String) {
    fun asString(): String = value
}

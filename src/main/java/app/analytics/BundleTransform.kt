/*
 * Converts a string-keyed map into an Android Bundle, shared as a stateless function through
 * INSTANCE.
 */
package app.analytics

import android.os.Bundle

internal class BundleTransform : (Map<String, Any?>) -> Bundle {

  override fun invoke(values: Map<String, Any?>): Bundle = Bundle().also { bundle ->
    values.entries.forEach {
      val key = it.key
      // Values of any other type, including null, match no branch and are left out of the bundle.
      when (val value = it.value) {
        is String -> bundle.putString(key, value)
        is Int -> bundle.putInt(key, value)
        is Boolean -> bundle.putBoolean(key, value)
        is Long -> bundle.putLong(key, value)
        is Float -> bundle.putFloat(key, value)
        is Double -> bundle.putDouble(key, value)
      }
    }
  }

  companion object {
    val INSTANCE = BundleTransform()
  }
}

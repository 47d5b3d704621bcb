package bundles

import android.os.Bundle
import android.os.Parcelable

/** The Parcelable stored under key, or null when there is none. */
@Suppress("DEPRECATION")
fun <T : Parcelable> Bundle.azRequireParcelable(key: String): T? = getParcelable(key)

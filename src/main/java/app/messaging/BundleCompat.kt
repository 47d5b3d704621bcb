package app.messaging

import android.os.Bundle
import android.os.Parcelable

/**
 * Helper for reading a Parcelable from a Bundle.
 */
internal object BundleCompat {

    /**
     * Reads key from bundle, giving null when the key is absent.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getParcelable(
        bundle: Bundle,
        bundleName: String,
        backupBundle: Bundle,
        backupBundleName: String,
        key: String,
    ): Parcelable? = bundle.getParcelable(key)
}

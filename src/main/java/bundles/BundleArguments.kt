package bundles

import android.os.Bundle

/**
 * The value stored under key; a missing entry is an error of the sender.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> Bundle.requireArgument(key: String): T =
    requireNotNull(get(key)) { "Missing argument $key" } as T

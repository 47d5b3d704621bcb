package bundling

import android.os.Bundle

/**
 * Implementers pair a key with a Bundle form of themselves.
 */
interface FragmentResult {

    /**
     * The key identifying this result.
     */
    val requestKey: String

    /**
     * This object packed into a [Bundle].
     */
    fun toBundle(): Bundle
}

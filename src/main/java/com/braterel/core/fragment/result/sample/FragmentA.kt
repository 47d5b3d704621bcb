/*
 * Sample result consumer that handles two request keys: a string and an int for one, and a
 * parcelable for the other.
 */
package com.braterel.core.fragment.result.sample

import android.os.Bundle
import bundles.BundleHelper
import com.braterel.core.fragment.SaldoCoreFragment
import java.util.Objects

class FragmentA : SaldoCoreFragment() {
    override val resultListeners: Map<String, (Bundle) -> Unit> =
        mapOf(
            "FragmentBResult.REQUEST_KEY" to { bundle: Bundle ->
                val stringData = bundle.getString("FragmentBResult.STRING_DATA")
                // getInt returns 0 when the key is absent, so this read never fails.
                bundle.getInt("FragmentBResult.INT_DATA")
                // Throws IllegalArgumentException when the string entry is missing, so a malformed
                // result stops the handler here.
                requireNotNull(stringData)
            },
            "FragmentCResult.REQUEST_KEY" to { bundle: Bundle ->
                val parcelable = BundleHelper.getParcelable(bundle, "bundle", bundle, "bundle", "FragmentCResult.PARCELABLE_DATA")
                requireNotNull(parcelable)
                Objects.toString(parcelable)
            },
        )
}

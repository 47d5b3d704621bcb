/*
 * Wraps a chosen industry as a Parcelable action in a Bundle, keyed by a fixed request key, so the
 * listening screen can read the selection back from the fragment result.
 */
package com.mivotor.invoices.ui2.select_industry

import android.os.Bundle
import android.os.Parcelable
import com.mivotor.invoices.domain.entities.industry.LocalizedIndustry
import kotlinx.parcelize.Parcelize
import bundling.FragmentResult

class SelectIndustryResult(
    val action: SelectIndustryAction
) : FragmentResult {
    override val requestKey: String get() = REQUEST_KEY

    override fun toBundle(): Bundle {
        val bundle = Bundle()

        // A receiver reads the action under ARG_ACTION and casts it to SelectIndustryAction.
        bundle.putParcelable(ARG_ACTION, action)

        return bundle
    }

    /**
     * A sealed type keeps a receiver's when over the actions exhaustive. It has a single subtype,
     * carrying the selected LocalizedIndustry.
     */
    sealed class SelectIndustryAction : Parcelable {
        @Parcelize
        class SelectedIndustry(val industry: LocalizedIndustry) : SelectIndustryAction()
    }

    companion object {
        const val REQUEST_KEY = "SelectIndustryResult.REQUEST_KEY"
        
        private const val ARG_ACTION = "SelectIndustryResult.ACTION"
    }
}

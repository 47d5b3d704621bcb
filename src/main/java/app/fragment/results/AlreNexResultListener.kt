/*
 * Routes a result action to the fragment's AlreNexView callbacks: each known key is first passed
 * to FragmentResults.consumeResult, and the matching callback runs only when that returns
 * non-null; the returned value itself is not forwarded.
 */
package app.fragment.results

import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.data.entities.TaxType
import androidx.fragment.app.Fragment

/**
 * Receiver must implement AlreNexView; other actions are ignored.
 */
class AlreNexResultListener(val fragment: Fragment) : (String?) -> Unit { override fun invoke(action: String?) {
    if( action == "AlreNex.TAX_EXTRA" ) {
        FragmentResults.consumeResult<Triple<Tax, TaxType, Boolean>>(fragment, action)?.let {
            (fragment as AlreNexView).onTaxSelected()
        }
    }else if(action == "AlreNex.TAX_TYPE_EXTRA"){
        FragmentResults.consumeResult<TaxType>(fragment, action)?.let {
            (fragment as AlreNexView).onTaxTypeSelected()
        }
    }
} }

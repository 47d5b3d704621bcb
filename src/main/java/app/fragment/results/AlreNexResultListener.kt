package app.fragment.results

import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.data.entities.TaxType
import com.mivotor.invoices.ui.base.BaseFragment

/**
 * Receiver must implement AlreNexView; other actions are ignored.
 */
val AlreNexResultListener: BaseFragment.(String?) -> Unit = { action ->
    if( action == "AlreNex.TAX_EXTRA" ) {
        // The callback fires only when a matching result is present.
        consumeResult<Triple<Tax, TaxType, Boolean>>(action)?.let {
            (this as AlreNexView).onTaxSelected()
        }
    }else if(action == "AlreNex.TAX_TYPE_EXTRA"){
        consumeResult<TaxType>(action)?.let {
            (this as AlreNexView).onTaxTypeSelected()
        }
    }
}

package app.fragment.results

import com.mivotor.invoices.data.entities.DueType
import com.mivotor.invoices.ui.base.BaseFragment

/**
 * Sets the due type returned by the general editor; the fragment must implement
 * DueTypeListener.
 */
class DueTypeResultCallback(val fragment: BaseFragment) : (String?) -> Unit {
    override fun invoke(resultKey: String?) {
        if (resultKey == "GeneralEditor.DUE_TYPE_EXTRA") {
            val dueType = FragmentResults.consumeResult<DueType>(fragment, resultKey)
            dueType?.let {
                (fragment as DueTypeListener).onDueTypeSelected(dueType)
            }
        }
    }
}

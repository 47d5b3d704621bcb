package app.fragment.results

import com.mivotor.invoices.data.entities.General
import com.mivotor.invoices.ui.base.BaseFragment

/**
 * Forwards edited General data to the fragment, which must implement GeneralSettingsListener or the
 * cast fails.
 */
class GeneralResultCallback(val fragment: BaseFragment) : (String?) -> Unit {
    override fun invoke(resultKey: String?) {
        if (resultKey == "GeneralEditor.DOC_GENERAL_EXTRA") {
            val general = FragmentResults.consumeResult<General>(fragment, resultKey)
            general?.let {
                (fragment as GeneralSettingsListener).onGeneralSettingsChanged(general)
            }
        }
    }
}

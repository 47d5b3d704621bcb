package generalinfo

import com.mivotor.invoices.ui.base.editor.general.EditGeneralFragment


/**
 * Entry point of the fragment component that injects EditGeneralFragment.
 */
interface EditGeneralFragmentInjector {
    fun injectEditGeneralFragment(editGeneralFragment: EditGeneralFragment)
}

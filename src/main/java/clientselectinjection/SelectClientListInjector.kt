package clientselectinjection

import com.mivotor.invoices.ui.base.editor.client_select.SelectClientListFragment


/**
 * Entry point of the fragment component that injects SelectClientListFragment.
 */
interface SelectClientListInjector {
    fun injectSelectClientListFragment(selectClientListFragment: SelectClientListFragment)
}

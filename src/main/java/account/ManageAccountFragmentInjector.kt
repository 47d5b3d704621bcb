package account

import com.mivotor.invoices.ui.main.more.settings.account.ManageAccountFragment


/**
 * Entry point of the fragment component that injects ManageAccountFragment.
 */
interface ManageAccountFragmentInjector {
    fun injectManageAccountFragment(manageAccountFragment: ManageAccountFragment)
}

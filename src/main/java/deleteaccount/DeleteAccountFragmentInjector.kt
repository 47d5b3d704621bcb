package deleteaccount

import com.mivotor.invoices.ui.main.more.settings.account.delete_account.DeleteAccountFragment


/**
 * Entry point of the fragment component that injects DeleteAccountFragment.
 */
interface DeleteAccountFragmentInjector {
    fun injectDeleteAccountFragment(deleteAccountFragment: DeleteAccountFragment)
}

package deletioninjection

import com.mivotor.invoices.ui.main.more.settings.account.delete_account.DeleteAccountSuccessFragment


/**
 * Entry point of the fragment component that injects DeleteAccountSuccessFragment.
 */
interface DeleteAccountSuccessComponent {
    fun injectDeleteAccountSuccessFragment(deleteAccountSuccessFragment: DeleteAccountSuccessFragment)
}

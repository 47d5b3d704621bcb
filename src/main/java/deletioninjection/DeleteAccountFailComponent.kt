package deletioninjection

import com.mivotor.invoices.ui.main.more.settings.account.delete_account.DeleteAccountFailFragment


/**
 * Entry point of the fragment component that injects DeleteAccountFailFragment.
 */
interface DeleteAccountFailComponent {
    fun injectDeleteAccountFailFragment(deleteAccountFailFragment: DeleteAccountFailFragment)
}

package restoreinjection

import com.mivotor.invoices.ui.main.more.settings.account.restore_account.RestoreAccountFragment


/**
 * Entry point of the fragment component that injects RestoreAccountFragment.
 */
interface RestoreAccountComponent {
    fun injectRestoreAccountFragment(restoreAccountFragment: RestoreAccountFragment)
}

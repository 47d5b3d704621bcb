package permissions

import com.mivotor.invoices.ui.main.more.settings.account.permissions.AccountPermissionsFragment


/**
 * Entry point of the fragment component that injects AccountPermissionsFragment.
 */
interface AccountPermissionsFragmentInjector {
    fun injectAccountPermissionsFragment(accountPermissionsFragment: AccountPermissionsFragment)
}

package selectclient

import com.mivotor.invoices.ui2.select_client.SelectClientFragment


/**
 * Entry point of the fragment component that injects SelectClientFragment.
 */
interface SelectClientFragmentInjector {
    fun injectSelectClientFragment(selectClientFragment: SelectClientFragment)
}

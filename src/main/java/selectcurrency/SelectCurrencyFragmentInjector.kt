package selectcurrency

import com.mivotor.invoices.ui2.select_currency.SelectCurrencyFragment


/**
 * Entry point of the fragment component that injects SelectCurrencyFragment.
 */
interface SelectCurrencyFragmentInjector {
    fun injectSelectCurrencyFragment(selectCurrencyFragment: SelectCurrencyFragment)
}

package app.ui.currency

import com.mivotor.invoices.ui.main.more.settings.currency.CurrencyListFragment


/**
 * Entry point of the fragment component that injects CurrencyListFragment.
 */
interface CurrencyListFragmentComponent {
    fun injectCurrencyListFragment(currencyListFragment: CurrencyListFragment)
}

package app.jalrevik

import com.mivotor.invoices.ui.main.more.more_apps.SaldoAppFragment


/**
 * Entry point of the fragment component that injects SaldoAppFragment.
 */
interface SaldoAppFragmentComponent {
    fun inject(saldoAppFragment: SaldoAppFragment)
}

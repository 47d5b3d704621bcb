/*
 * Invoking it calls navigateToPlus on the fragment's view model.
 */
package app.fragment.results

import com.mivotor.invoices.ui.main.MainFragment

class MainScreenRefreshLambda(private val fragment: MainFragment) : () -> Unit { override fun invoke() = fragment.viewModel.navigateToPlus() }

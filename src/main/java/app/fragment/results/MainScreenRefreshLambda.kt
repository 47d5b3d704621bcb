package app.fragment.results

import com.mivotor.invoices.ui.main.MainFragment

/**
 * Refreshing the main screen navigates to the plus screen.
 */
val MainScreenRefreshLambda: MainFragment.() -> Unit = { viewModel.navigateToPlus() }

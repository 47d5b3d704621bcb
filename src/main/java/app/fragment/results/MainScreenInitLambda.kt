package app.fragment.results

import com.mivotor.invoices.ui.main.MainFragment

/**
 * Starts the refresh lambda within the fragment's view model.
 */
val MainScreenInitLambda: MainFragment.() -> Unit = { with(viewModel) { launch(RefreshSuspendLambda(this)) } }

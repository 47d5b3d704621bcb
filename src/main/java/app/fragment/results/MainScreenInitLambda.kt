package app.fragment.results

import com.mivotor.invoices.ui.main.MainFragment
import com.mivotor.invoices.ui.main.MainViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Starts the refresh lambda within the fragment's view model.
 */
class MainScreenInitLambda(private val fragment: MainFragment) : () -> Unit { override fun invoke() = with(fragment.viewModel) { launch(RefreshSuspendLambda(this)) } }

/** The block the tutorial dialog's second button launches: loadData finishes the tutorial. */
internal fun RefreshSuspendLambda(viewModel: MainViewModel): suspend CoroutineScope.() -> Unit = { viewModel.loadData() }

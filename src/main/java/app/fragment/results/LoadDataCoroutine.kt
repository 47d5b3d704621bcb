/*
 * Runs the tutorial reset action built from finishTutorial on the IO dispatcher and suspends until
 * it finishes.
 */
package app.fragment.results

import app.tutorial.ResetTutorialAction
import com.mivotor.invoices.ui.main.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainViewModel.loadData() {
	withContext(Dispatchers.IO) { ResetTutorialAction(finishTutorial)() }
}

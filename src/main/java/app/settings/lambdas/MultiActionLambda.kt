/*
 * Runs one of four actions chosen by `binding`. Branch 0 records the target string as "language".
 * Branch 1 sets snackbar semantics. Branch 2 closes the preview share screen. Any other value
 * records the saved place string as "place".
 */
package app.settings.lambdas

import androidx.compose.material3.SnackbarData as M1_2
import analytics.EventProperties
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.liveRegion
import com.mivotor.invoices.ui.base.editor.share_preview.PreviewShareEvent
import com.mivotor.invoices.ui.base.editor.share_preview.PreviewShareFragment
import com.mivotor.invoices.ui2.select_client.SelectClientViewModel
import androidx.compose.ui.semantics.dismiss

class MultiActionLambda(
    private val target: Any,
    private val binding: Int
) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        // binding selects which of the grouped actions this instance runs
        when (binding) {
            0 -> (param as EventProperties).put(
                (target as String),
                key = "language"
            )

            1 -> {
                val receiver = param as SemanticsPropertyReceiver
                // Polite live-region mode lets accessibility services announce the snackbar
                // without interrupting current speech.
                receiver.liveRegion = LiveRegionMode.Polite
                // The dismiss action dismisses the SnackbarData held in `target` and returns true
                // to report the action as handled.
                receiver.dismiss { (target as M1_2).dismiss(); true }
            }

            2 -> {
                val fragment = target as PreviewShareFragment
                // `isSent` is set by IndustryClickLambda branch 1 once a Share event has been
                // posted, so closing after sharing reports Sent.
                if (fragment.viewModel.isSent) {
                    fragment.viewModel.events.postValue(PreviewShareEvent.Sent)
                } else {
                    fragment.viewModel.events.postValue(PreviewShareEvent.Dismiss)
                }
            }

            else -> (param as EventProperties).put(
                (target as SelectClientViewModel).savedStateHandle.get<String>("Editor.PLACE_EXTRA"),
                key = "place"
            )
        }
    }
}

package restore

import androidx.core.view.isVisible
import databinding.FragmentRestoreAccountBinding

/** Draws one restore-account state on the screen's views. */
class RenderState(private val state: ViewState) : (FragmentRestoreAccountBinding) -> Unit {
    override fun invoke(binding: FragmentRestoreAccountBinding) {
        when (state) {
            is ViewState.Progress -> binding.progress.isVisible = state.visible
            is ViewState.Error -> {
                binding.progress.isVisible = false
                binding.text.text = state.message
                binding.btnRetry.isVisible = true
                binding.btnCancel.isVisible = true
            }
        }
    }
}

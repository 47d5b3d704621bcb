/*
 * Composable renderer that reads the current UI state from the store's state holder. It draws the
 * block supplied for Success, Error or Empty, passing it both the store and the typed state.
 * Loading, and any case with no block, fall back to the default placeholder.
 */
package ui.state2

import androidx.compose.runtime.Composable
import app.ui.bindings2.Placeholder

class ViewStateRenderer(
    private val successBlock: (@Composable (RestrictProcessingModeStore, ShowSavedAction.InclusiveChanged.Success) -> Unit)? = null,
    private val errorBlock: (@Composable (RestrictProcessingModeStore, ShowSavedAction.InclusiveChanged.Error) -> Unit)? = null,
    private val emptyBlock: (@Composable (RestrictProcessingModeStore, ShowSavedAction.InclusiveChanged.Empty) -> Unit)? = null
) {
    // Any state without a matching block falls back to the placeholder.
    @Composable
    operator fun invoke(vm: RestrictProcessingModeStore) {
        // The state is read once per call, so the branch chosen and the value passed to the block
        // always match.
        val state = vm.stateHolder().uiState.value
        when (state) {
            is ShowSavedAction.InclusiveChanged.Success -> {
                val success = state as ShowSavedAction.InclusiveChanged.Success
                // The ?: fallback runs only when successBlock is null, because an invoked block
                // returns Unit, not null.
                successBlock?.invoke(vm, success) ?: Placeholder.Default(vm)
            }
            is ShowSavedAction.InclusiveChanged.Loading -> Placeholder.Default(vm)
            is ShowSavedAction.InclusiveChanged.Error -> {
                val error = state as ShowSavedAction.InclusiveChanged.Error
                errorBlock?.invoke(vm, error) ?: Placeholder.Default(vm)
            }
            is ShowSavedAction.InclusiveChanged.Empty -> {
                val empty = state as ShowSavedAction.InclusiveChanged.Empty
                emptyBlock?.invoke(vm, empty) ?: Placeholder.Default(vm)
            }
            else -> Placeholder.Default(vm)
        }
    }
}

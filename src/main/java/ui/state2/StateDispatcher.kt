/*
 * Routes a ShowSavedAction.InclusiveChanged state to the optional callback for its Success, Error
 * or Empty case. If the callback for a case is null, states of that kind are simply dropped.
 */
package ui.state2

class StateDispatcher(
    private val onSuccess: ((ShowSavedAction.InclusiveChanged.Success) -> Unit)? = null,
    private val onError: ((ShowSavedAction.InclusiveChanged.Error) -> Unit)? = null,
    private val onEmpty: ((ShowSavedAction.InclusiveChanged.Empty) -> Unit)? = null
) {
    operator fun invoke(state: ShowSavedAction.InclusiveChanged) {
        when (state) {
            is ShowSavedAction.InclusiveChanged.Success -> onSuccess?.invoke(state)
            is ShowSavedAction.InclusiveChanged.Error -> onError?.invoke(state)
            is ShowSavedAction.InclusiveChanged.Empty -> onEmpty?.invoke(state)
            else -> { /* Loading and any other state are ignored */ }
        }
    }
}

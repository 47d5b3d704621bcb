/*
 * Wraps an ExpandableItem so that invoking it suspends while the item animates to
 * ExpandState.Expanded.
 */
package app.compose.dialog

import kotlinx.coroutines.CoroutineScope

class ExpandStateLambda(
    private val owner: ExpandableItem
) {
    suspend operator fun invoke(ec: CoroutineScope) {
        owner.animateExpandState(
            expandState = ExpandState.Expanded
        )
    }
}

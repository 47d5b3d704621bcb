/*
 * Runs awaitGesture in scope.D, using a new ObserveItemsSuspend for each invocation.
 */
package app.ui.bindings2

class ObserveStateSuspend(
    private val owner: GestureObserver,
) : suspend (m0.A_2) -> Unit {

    override suspend fun invoke(scope: m0.A_2) {
        val items = ObserveItemsSuspend(owner)
        scope.D { with(items) { awaitGesture() } }
    }
}

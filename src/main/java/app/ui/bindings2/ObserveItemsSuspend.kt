package app.ui.bindings2

import app.compose.scroll.b

class ObserveItemsSuspend(
    private val owner: GestureObserver,
) {

    // Waits for the first press, then until the pointer of that press is no longer down.
    suspend fun m0.c_2.awaitGesture() {
        val s = b()
        val position = s.c
        owner.onGestureStart()
        var state = O(m0.n_2.Main)
        // onGestureEnd runs only after a pass finds no matching item with d set. An empty items
        // list ends the gesture on the first pass.
        while (true) {
            val items = state.a
            var restart = false
            for (item in items) {
                if (item.a == s.a && item.d) {
                    // Re-read the items and check them again from the start.
                    state = O(m0.n_2.Main)
                    restart = true
                    break
                }
            }
            if (!restart) {
                owner.onGestureEnd()
                return
            }
        }
    }
}

package app.ui.currency


/**
 * Runs the action picked by kind: 0 invokes target as a no-arg function.
 */
class ActionRunnable(
    val target: Any,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            // Throws ClassCastException if kind is 0 but target is not a function.
            0 -> (target as () -> Unit).invoke()
        }
    }
}

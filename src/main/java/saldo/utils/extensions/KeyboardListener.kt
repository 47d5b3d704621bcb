package saldo.utils.extensions

/**
 * Told by [KeyboardHandler] when the soft keyboard opens (its height and the gap measured while it
 * was closed) and when it closes.
 */
interface KeyboardListener {
    fun onKeyboardOpened(keyboardHeight: Int, closedHeight: Int)

    fun onKeyboardClosed(keyboardHeight: Int)
}

/** A [KeyboardListener] made of two lambdas. */
class KeyboardCallbacks(
    private val onOpen: (Int, Int) -> Unit,
    private val onClose: (Int) -> Unit
) : KeyboardListener {
    override fun onKeyboardOpened(keyboardHeight: Int, closedHeight: Int) = onOpen(keyboardHeight, closedHeight)

    override fun onKeyboardClosed(keyboardHeight: Int) = onClose(keyboardHeight)
}

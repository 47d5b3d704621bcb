/*
 * Clears the row root view's pressed state; does nothing if there is no root view.
 */
package app.ui.widgets

import saldo.utils.view.OneLineEditRowWithPercentage

class PressedStateResetRunnable(
    private val row: OneLineEditRowWithPercentage,
) : Runnable {
    override fun run() {
        row.rootView?.isPressed = false
    }
}

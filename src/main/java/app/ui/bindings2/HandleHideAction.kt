/*
 * No-argument callback that hides the controller's selection handles and always returns true.
 */
package app.ui.bindings2

import app.text.selection.SelectionController

class HandleHideAction(
    private val selectionManager: SelectionController
) : Function0<Any?> {

    override fun invoke(): Any? {
        val manager = selectionManager
        manager.hideHandles()
        return true
    }
}

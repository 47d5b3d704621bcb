/*
 * No-argument callback that clears the controller's selection and always returns true.
 */
package app.ui.bindings2

import app.text.selection.SelectionController

class ClearSelectionAction(
    private val selectionManager: SelectionController
) : Function0<Any?> {

    override fun invoke(): Any? {
        val manager = selectionManager
        manager.clearSelection()
        return true
    }
}

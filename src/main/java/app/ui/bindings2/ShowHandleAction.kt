/*
 * No-argument callback that calls showHandles with true and always returns true.
 */
package app.ui.bindings2

import app.text.selection.SelectionController

class ShowHandleAction(
    private val selectionManager: SelectionController
) : Function0<Any?> {

    override fun invoke(): Any? {
        val manager = selectionManager
        manager.showHandles(true)
        return true
    }
}

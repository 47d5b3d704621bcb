/*
 * No-argument callback that releases the controller's handle and returns true on every call.
 */
package app.ui.bindings2

import app.text.selection.SelectionController

class ReleaseHandleAction(
    private val selectionManager: SelectionController
) : Function0<Any?> {

    override fun invoke(): Any? {
        val manager = selectionManager
        manager.releaseHandle()
        return true
    }
}

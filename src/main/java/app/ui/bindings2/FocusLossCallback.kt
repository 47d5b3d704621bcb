/*
 * On focus loss, an inactive edit state is dismissed through the dismisser. Otherwise, when
 * clearSelection is false, the layout handle is released, but only if it is still its owner's
 * active handle. Every path returns true.
 */
package app.ui.bindings2

import app.common.Dismisser

class FocusLossCallback(
    private val state: EditState,
    private val dismisser: Dismisser,
    private val clearSelection: Boolean
) : Function0<Any?> {

    override fun invoke(): Any? {
        val b = !clearSelection

        if (!state.isActive()) {
            dismisser.dismiss()
            return true
        }

        if (!b) return true

        // Release the layout handle if it's the active one
        val handle = state.layoutHandle

        if (handle == null) {
            return true
        }

        val owner = handle.owner
        val activeHandle = owner.activeHandle
        if (activeHandle.get() == handle) {
            handle.handler.release()
        }

        return true
    }
}

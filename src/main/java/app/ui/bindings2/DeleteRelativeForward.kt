/*
 * Turns relativeForward into a forward delete length from the cursor. Position 8 with the cursor
 * at 5 gives (0, 3), and a null position returns null.
 */
package app.ui.bindings2

import app.text.edit.OffsetPair
import app.text.selection.SelectionManager

object DeleteRelativeForward : Function1<SelectionManager, OffsetPair?> {

    override fun invoke(manager: SelectionManager): OffsetPair? {
        val relativeForward = manager.relativeForward()

        return if (relativeForward != null) {
            val selection = manager.selection
            OffsetPair(0, relativeForward - (selection and 0xFFFFFFFFL).toInt())
        } else {
            null
        }
    }
}

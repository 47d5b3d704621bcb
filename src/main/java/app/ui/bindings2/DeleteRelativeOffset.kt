/*
 * Turns relativeBackward into a backward delete length. Cursor 5 with position 2 gives (3, 0), and
 * a null position returns null.
 */
package app.ui.bindings2

import app.text.edit.OffsetPair
import app.text.selection.SelectionManager

object DeleteRelativeOffset : Function1<SelectionManager, OffsetPair?> {

    override fun invoke(manager: SelectionManager): OffsetPair? {
        val relativeBackward = manager.relativeBackward()

        return if (relativeBackward != null) {
            val selection = manager.selection
            OffsetPair((selection and 0xFFFFFFFFL).toInt() - relativeBackward, 0)
        } else {
            null
        }
    }
}

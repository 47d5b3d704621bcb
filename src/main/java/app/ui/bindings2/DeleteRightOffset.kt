/*
 * Maps the cursor through the offset mapping, asks the manager for the right boundary in the
 * layout, and returns (0, boundary minus cursor). It returns null when there is no layout or no
 * boundary.
 */
package app.ui.bindings2

import app.text.edit.OffsetPair
import app.text.selection.SelectionManager

object DeleteRightOffset : Function1<SelectionManager, OffsetPair?> {

    override fun invoke(manager: SelectionManager): OffsetPair? {
        val textLayout = manager.textLayout
        val offset = if (textLayout != null) {
            val selection = manager.selection
            val index = (selection and 0xFFFFFFFFL).toInt()
            val mapping = manager.offsetMapping
            val transformed = mapping.toTransformed(index)
            manager.rightBoundary(textLayout, transformed)
        } else {
            null
        }

        return if (offset != null) {
            val selection = manager.selection
            // With the boundary at 9 and the cursor at 4, the pair is (0, 5).
            OffsetPair(0, offset - (selection and 0xFFFFFFFFL).toInt())
        } else {
            null
        }
    }
}

/*
 * Asks the manager for the left boundary in the text layout and turns it into a backward delete
 * length. It returns null when there is no layout or no boundary.
 */
package app.ui.bindings2

import app.text.edit.OffsetPair
import app.text.selection.SelectionManager

object DeleteLeftOffset : Function1<SelectionManager, OffsetPair?> {
    override fun invoke(manager: SelectionManager): OffsetPair? {
        // Text layout, if any
        val textLayout = manager.textLayout

        // Compute new offset
        val newOffset = if (textLayout != null) {
            val selection = manager.selection
            val mapping = manager.offsetMapping

            // The cursor is passed through the offset mapping before the boundary lookup, but the
            // subtraction below uses the unmapped cursor.
            val transformed = mapping.toTransformed((selection and 0xFFFFFFFFL).toInt())

            manager.leftBoundary(textLayout, transformed)
        } else {
            null
        }

        // Delete from the boundary up to the cursor
        return if (newOffset != null) {
            val selection = manager.selection

            // With the cursor at 10 and the boundary at 6, the pair is (4, 0).
            OffsetPair((selection and 0xFFFFFFFFL).toInt() - newOffset, 0)
        } else {
            null
        }
    }
}

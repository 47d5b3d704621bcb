/*
 * Finds the grapheme boundary before the cursor and returns the count of characters back to it as
 * an OffsetPair, or null when there is none.
 */
package app.ui.bindings2

import app.text.edit.OffsetPair
import app.text.selection.SelectionManager
import java.text.BreakIterator

object DeleteBackwardRange : Function1<SelectionManager, OffsetPair?> {

    override fun invoke(manager: SelectionManager): OffsetPair? {
        // Current selection
        val packed = manager.selection

        // Visible text
        val text = manager.annotatedString.text

        // Grapheme boundary immediately before the cursor
        val iterator = BreakIterator.getCharacterInstance()
        iterator.setText(text)
        val cursor = (packed and 0xFFFFFFFFL).toInt()
        val prevBoundary = iterator.preceding(cursor)
        // DONE means there is no boundary before the cursor, as when the cursor is at 0.
        if (prevBoundary == BreakIterator.DONE) return null

        // With the cursor at 5 after a two-unit cluster that starts at 3, preceding gives 3, so
        // the pair is (2, 0).
        val newLen = cursor - prevBoundary

        return OffsetPair(newLen, 0)
    }
}

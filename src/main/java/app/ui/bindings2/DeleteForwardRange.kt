/*
 * Finds the next grapheme boundary after the low 32 bits of the selection and returns (0,
 * characters up to it), or null at the end of the text.
 */
package app.ui.bindings2

import app.text.edit.OffsetPair
import app.text.selection.SelectionManager
import java.text.BreakIterator

object DeleteForwardRange : Function1<SelectionManager, OffsetPair?> {

    override fun invoke(manager: SelectionManager): OffsetPair? {
        // Visible text
        val text = manager.annotatedString.text

        // Current selection end
        val longSelection = manager.selection
        val end = (longSelection and 0xFFFFFFFFL).toInt()

        // Grapheme iterator
        val iterator = BreakIterator.getCharacterInstance()
        iterator.setText(text)

        // Next grapheme boundary after the cursor
        val next = iterator.following(end)

        // -1 is the value of BreakIterator.DONE. With the cursor at 3 and the next boundary at 5,
        // the pair is (0, 2).
        return if (next != -1) {
            OffsetPair(0, next - (manager.selection and 0xFFFFFFFFL).toInt())
        } else {
            null
        }
    }
}

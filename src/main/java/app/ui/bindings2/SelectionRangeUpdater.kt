package app.ui.bindings2

import app.text.core.TextRangeFactory
import app.text.edit.OffsetMapping
import app.text.edit.TextFieldValue
import app.text.selection.SelectionController

/**
 * Applies a new selection range to the field. Returns true only when a value change was emitted.
 */
class SelectionRangeUpdater(
    private val offsetMapping: OffsetMapping,
    private val isSelectionEnabled: Boolean,
    private val originalRange: TextFieldValue,
    private val selectionManager: SelectionController,
    private val state: EditState
) : Function3<Int, Int, Boolean, Boolean> {

    /**
     * When passthrough is true, the indices are already original offsets. Otherwise they are
     * mapped back through offsetMapping first.
     */
    override fun invoke(startRaw: Int, endRaw: Int, passthrough: Boolean): Boolean {
        // Adjust indices via offset mapping if needed
        val start = if (passthrough) startRaw else offsetMapping.toOriginal(startRaw)
        val end = if (passthrough) endRaw else offsetMapping.toOriginal(endRaw)

        // Do not update if selection is disabled
        if (!isSelectionEnabled) return false

        // Check if selection has actually been changed
        val range = originalRange
        val old = range.selection

        // The packed selection holds start in the high 32 bits and end in the low 32. For example,
        // start 2 and end 5 is 0x0000000200000005.
        val oldStart = (old ushr 32).toInt()
        val oldEnd = old.toInt() // long & 0xFFFFFFFF

        // An unchanged range emits nothing.
        if (start == oldStart && end == oldEnd) return false

        // Reset selection manager drag
        val dragMode = DragMode.None

        // Validate range bounds against annotated string
        val min = start.coerceAtMost(end)
        val max = start.coerceAtLeast(end)

        val text = range.annotatedString

        // A negative start or an end past the text length is rejected. Only handle state and drag
        // mode are reset.
        if (min < 0 || max > text.text.length) {
            // Out of bounds: only reset the handle state
            val state = selectionManager.editState
            if (state != null) {
                state.handleVisible = false
            }
            selectionManager.setDragMode(dragMode)
            return false
        }

        // A mapped, non-collapsed range hides the handles. Any other range clears handle
        // visibility and resets the drag mode.
        if (!passthrough && start != end) {
            selectionManager.hideHandles()
        } else {
            val state = selectionManager.editState
            if (state != null) {
                state.handleVisible = false
            }
            selectionManager.setDragMode(dragMode)
        }

        // Apply new selection
        val newRange = TextRangeFactory.create(start, end)

        // Text unchanged; only selection moves
        val update = TextFieldValue(
            text,
            newRange,
            null
        )

        // Value change
        val value = update
        state.onValueChange.invoke(value)

        return true
    }
}

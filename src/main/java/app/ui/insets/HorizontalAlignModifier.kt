/*
 * Compose parent-data modifier that records a horizontal bias alignment for the parent layout to
 * read when it places the child. modifyParentData reuses an incoming ThemeEditorView or makes a
 * new one, then overwrites its alignmentBias. Equality and hash depend only on the alignment, so
 * two modifiers with the same alignment count as equal.
 */
package app.ui.insets

import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.unit.Density

/**
 * Parent data modifier that stores a horizontal alignment for the element it is applied to.
 *
 * @param horizontal the horizontal alignment to store.
 */
internal class HorizontalAlignModifier(
    val horizontal: BiasAlignment.Horizontal,
    inspectorInfo: InspectorInfo.() -> Unit
) : InspectorValueInfo(inspectorInfo), ParentDataModifier {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherHorizontalAlignmentModifier =
            other as? HorizontalAlignModifier ?: return false
        return horizontal == otherHorizontalAlignmentModifier.horizontal
    }

    override fun hashCode(): Int = horizontal.hashCode()

    override fun Density.modifyParentData(parentData: Any?): Any {
        // Parent data of any other type from an earlier modifier is dropped and replaced here.
        val modifierNode = (parentData as? ThemeEditorView?) ?: ThemeEditorView(0)
        modifierNode.alignmentBias = EntityMapper.HorizontalAlignmentBias(horizontal)
        return modifierNode
    }

    override fun toString(): String = "HorizontalAlignModifier(horizontal=$horizontal)"
}

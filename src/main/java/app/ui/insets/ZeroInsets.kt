/*
 * Fixed SizeInsets implementation whose four edges are the constant 0, whatever the density and
 * layout direction. It serves as the default value of InsetsLocal.
 */
package app.ui.insets

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Insets whose left, top, right and bottom edges are all zero pixels.
 */
class ZeroInsets : SizeInsets {
    val left: Int = 0
    val top: Int = 0
    val right: Int = 0
    val bottom: Int = 0

    override fun left(density: Density, layoutDirection: LayoutDirection): Int = left
    override fun top(density: Density): Int = top
    override fun right(density: Density, layoutDirection: LayoutDirection): Int = right
    override fun bottom(density: Density): Int = bottom

    /**
     * Every field is the same constant, so any two ZeroInsets instances compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZeroInsets) return false

        if (left != other.left) return false
        if (top != other.top) return false
        if (right != other.right) return false
        if (bottom != other.bottom) return false
        return true
    }

    /**
     * With all fields 0, the result is always 0: 31*(31*(31*0+0)+0)+0 = 0, which matches equals
     * treating all instances alike.
     */
    override fun hashCode(): Int {
        var result = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        return result
    }

    override fun toString(): String =
        "Insets(left=$left, top=$top, right=$right, bottom=$bottom)"
}

/*
 * Corner size that keeps a raw size value and converts it with v0 inside the density scope passed
 * to a; equality compares sizes through L0.d_2.a.
 */
package app.shapes

import D.b_2

class DpCornerSize(val size: Float) : b_2 {

    override fun a(shapeSize: Long, density: L0.b_2): Float = with(density) {
        v0(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DpCornerSize) return false
        if (!L0.d_2.a(size, other.size)) return false
        return true
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = $size.dp)"
    }
}

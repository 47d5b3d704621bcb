/*
 * Stores a width and height as two floats packed into one Long, with companion helpers reading the
 * halves so the value class stays a bare Long; equality and hashing use the raw bits.
 */
package ui.geometry

import packing.FloatPacking

@JvmInline
value class Size(val packedValue: Long) {

    companion object {
        val Zero: Size = Size(FloatPacking.packFloats(0.0f, 0.0f))
        val Unspecified: Size = Size(FloatPacking.packFloats(Float.NaN, Float.NaN))
        fun equalsImpl(l: Long, other: Any?): Boolean { return if (other is Size) equalsImpl0(l, other.packedValue) else false }
        /**
         * Bitwise comparison, so sizes with 0.0 and -0.0 differ, while identical NaN bits compare
         * equal.
         */
        fun equalsImpl0(l: Long, other: Long): Boolean { return l == other }
        /**
         * Height is the low 32 bits, and reading either dimension of Unspecified throws.
         */
        fun getHeight(l: Long): Float { if (l == Unspecified.packedValue) throw IllegalStateException("Size is unspecified") else return Float.fromBits((l and 4294967295L).toInt()) }
        /**
         * Ignores sign: width -3 and height 2 give 2.
         */
        fun getMinDimension(l: Long): Float { return Math.min(Math.abs(getWidth(l)), Math.abs(getHeight(l))) }
        fun getWidth(l: Long): Float { if (l == Unspecified.packedValue) throw IllegalStateException("Size is unspecified") else return Float.fromBits((l shr 32).toInt()) }
        fun isEmpty(l: Long): Boolean { return getWidth(l) <= 0.0f || getHeight(l) <= 0.0f }
        fun toStringImpl(l: Long): String { return if (l != Unspecified.packedValue) "Size(" + FloatFormat.format(getWidth(l)) + ", " + FloatFormat.format(getHeight(l)) + ')' else "Size.Unspecified" }

    }

    override fun equals(other: Any?): Boolean { return Size.equalsImpl(packedValue, other) }
    override fun hashCode(): Int { return packedValue.hashCode() }
    override fun toString(): String { return Size.toStringImpl(packedValue) }
}

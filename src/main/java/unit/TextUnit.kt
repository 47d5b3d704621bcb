package unit

import androidx.compose.ui.unit.TextUnitType as ComposeTextUnitType

/** The unit type of a Compose text size, as TextUnit.type gives it. */
typealias TextUnitType = ComposeTextUnitType

/**
 * Reads the parts of a Compose TextUnit from its packed Long, as Compose packs it: the unit type in
 * the high 32 bits (1 sp, 2 em, 0 unspecified) and the float value in the low 32 bits.
 */
object TextUnit {
    fun type(packed: Long): TextUnitType = when (packed and 0xFF00000000L) {
        0x100000000L -> ComposeTextUnitType.Sp
        0x200000000L -> ComposeTextUnitType.Em
        else -> ComposeTextUnitType.Unspecified
    }

    fun value(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
}

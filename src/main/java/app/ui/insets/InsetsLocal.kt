/*
 * Holds a modifier local for SizeInsets whose default is zero insets.
 */
package app.ui.insets

import androidx.compose.ui.modifier.modifierLocalOf

object InsetsLocal {
    val LocalInsets = modifierLocalOf<SizeInsets> { ZeroInsets() }
}

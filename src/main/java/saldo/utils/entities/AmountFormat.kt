/*
 * Holds a decimal separator and a group separator character, parcelable between Android
 * components.
 */
package saldo.utils.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AmountFormat(
    val decimal: Char,
    val group: Char,
) : Parcelable

/*
 * Holds promo screen content as plain strings and a drawable, with each feature given as a
 * drawable plus string resource IDs.
 */
package app.promo.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class PromoInfo(
    @DrawableRes val icon: Int,
    val title: String,
    val text: String,
    val button: String,
    val features: List<Feature>
) {

    data class Feature(
        @DrawableRes val icon: Int,
        @StringRes val title: Int,
        @StringRes val text: Int,
        val isImplemented: Boolean = true
    )
}

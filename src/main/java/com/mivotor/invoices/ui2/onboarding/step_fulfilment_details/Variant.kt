/*
 * Two pickable choices, Parcelable so the pick survives in saved state; each label is the value
 * logged to analytics on continue.
 */
package com.mivotor.invoices.ui2.onboarding.step_fulfilment_details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface Variant : Parcelable {

    val label: String

    @Parcelize
    object ProvideServices : Variant {

        override val label: String
            get() = "provide services"
    }


    @Parcelize
    object SellGoods : Variant {

        override val label: String
            get() = "sell goods"

    }
}

/*
 * Defines the fixed set of invoice-count choices, each a singleton carrying its display label.
 * Because the type is sealed, a when over it is exhaustive, and because it is Parcelable, a choice
 * can be parcelled.
 */
package com.mivotor.invoices.ui2.onboarding.step_invoice_count

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface InvoiceCountOption : Parcelable {

    val label: String

    @Parcelize
    object RangeOneToThree : InvoiceCountOption { override val label = "1 to 3" }

    @Parcelize
    object RangeFourToTen : InvoiceCountOption { override val label = "4 to 10" }

    @Parcelize
    object RangeTenToTwenty : InvoiceCountOption { override val label = "10 to 20" }

    @Parcelize
    object RangeTwentyToFifty : InvoiceCountOption { override val label = "20 to 50" }

    @Parcelize
    object RangeFiftyPlus : InvoiceCountOption { override val label = "50+"
    }
}

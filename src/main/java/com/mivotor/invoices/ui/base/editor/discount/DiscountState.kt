/*
 * Discount editor state is either just the toggle's on/off value, or an applied discount with its
 * sum, percent and type together.
 */
package com.mivotor.invoices.ui.base.editor.discount

import com.mivotor.invoices.data.entities.DiscountType
import saldo.utils.entities.Money

sealed class DiscountState {

    class Toggle(val enabled: Boolean) : DiscountState()

    class Applied(
        val sum          : Money,
        val percent      : Double,
        val discountType : DiscountType
    ) : DiscountState()
}

/*
 * Packages a successful payment-options edit as a fragment result. requestKey names the result,
 * and toBundle stores the Action under a private key as a Parcelable.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.payment_options

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import bundling.FragmentResult

/**
 * Only Saved can be passed in, though the field is typed as the sealed Action.
 */
class EditPaymentOptionsResult(
    action: Action.Saved,
) : FragmentResult {

    val action: Action = action

    override val requestKey: String
        get() = REQUEST_KEY

    override fun toBundle() = Bundle().apply {
        putParcelable(ACTION, action)
    }

    sealed class Action : Parcelable {
        @Parcelize
        class Saved(
            val legalEntityId: String,
        ) : Action()
    }

    companion object {
        const val REQUEST_KEY = "EditLegalEntityPaymentOptionsResult.REQUEST_KEY"
        private const val ACTION = "EditLegalEntityPaymentOptionsResult.ACTION"
    }
}

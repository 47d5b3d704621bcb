/*
 * Packs a chosen currency into a Bundle as a Parcelable action, under a fixed request key, so the
 * screen that listens under REQUEST_KEY can read the selection.
 */
package com.mivotor.invoices.ui2.select_currency

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import bundling.FragmentResult
import saldo.utils.entities.Currency

class SelectCurrencyResult(
    val action: SelectCurrencyAction
) : FragmentResult {
    override val requestKey: String get() = REQUEST_KEY

    override fun toBundle(): Bundle {
        val bundle = Bundle()

        // Readers must fetch the action under ARG_ACTION and cast it back to SelectCurrencyAction.
        bundle.putParcelable(ARG_ACTION, action)

        return bundle
    }

    /**
     * A sealed type, so a receiver's when over the actions is exhaustive. It has a single subtype,
     * carrying the chosen currency.
     */
    sealed class SelectCurrencyAction : Parcelable {
        @Parcelize
        class SelectedCurrency(val currency: Currency) : SelectCurrencyAction()
    }

    companion object {
        const val REQUEST_KEY = "SelectCurrencyResult.REQUEST_KEY"
        
        private const val ARG_ACTION = "SelectCurrencyResult.ACTION"
    }
}

/*
 * Carries the action a client-edit screen reports back. It supplies REQUEST_KEY as its key and
 * packs the action into a Bundle for delivery.
 */
package com.mivotor.invoices.ui.main.more.clients.edit

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import bundling.FragmentResult

class EditClientResult(
    val action: EditClientAction
): FragmentResult {
    sealed class EditClientAction : Parcelable {
        @Parcelize
        data class ClientPicked(
            val clientId: String
        ): EditClientAction()
    }

    companion object {
        const val REQUEST_KEY = "EditClientResult.REQUEST_KEY"
        const val ACTION = "EditClientResult.ACTION"
    }

    override val requestKey: String
        get() = REQUEST_KEY

    /**
     * The action is stored as a Parcelable under ACTION, so readers must use that key to recover
     * the ClientPicked value.
     */
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putParcelable(ACTION, action)
        return bundle
    }
}

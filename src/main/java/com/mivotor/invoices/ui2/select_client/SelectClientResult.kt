/*
 * Packs the outcome of client selection as a fragment result: the action is stored in a Bundle
 * under ACTION_KEY and delivered under REQUEST_KEY.
 */
package com.mivotor.invoices.ui2.select_client

import android.os.Bundle
import android.os.Parcelable
import com.mivotor.invoices.data.entities.Client
import kotlinx.parcelize.Parcelize
import bundling.FragmentResult

class SelectClientResult(val action: SelectClientResultAction) : FragmentResult {

    override val requestKey: String get() = REQUEST_KEY

    override fun toBundle(): Bundle {
        return Bundle().apply {
            putParcelable(ACTION_KEY, action)
        }
    }

    companion object {
        internal const val ACTION_KEY = "SelectClientResult.ACTION"
        const val REQUEST_KEY = "SelectClientResult.REQUEST_KEY"
    }

    /**
     * This is Parcelable so that toBundle can store it with putParcelable, which means the Client
     * it carries must be parcelable as well.
     */
    sealed class SelectClientResultAction : Parcelable {
        @Parcelize
        class ClientSelectedAction(val client: Client): SelectClientResultAction()
    }
}

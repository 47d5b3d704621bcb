/*
 * Packages the screen's outcome as a Bundle: the chosen action goes in as a Parcelable under a
 * private key, and requestKey returns the public constant that receivers match on.
 */
package com.mivotor.invoices.ui2.select_signature

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import bundling.FragmentResult

class SelectSignatureResult(
    val action: ResultAction
) : FragmentResult {

    override val requestKey: String
        get() = REQUEST_KEY

    override fun toBundle(
    ) = Bundle().apply {
        putParcelable(ACTION, action)
    }

    sealed class ResultAction : Parcelable {
        /**
         * Parcelize generates the Parcelable code for fileId.
         */
        @Parcelize
        class FileSelectedAction(
            val fileId: String?
        ) : ResultAction()
    }

    companion object {

        const val REQUEST_KEY = "SelectSignatureResult.REQUEST_KEY"
        private const val ACTION = "SelectSignatureResult.ACTION"
    }
}

/*
 * Packages the outcome of the create-legal-entity screen as a fragment result. The Action is put
 * as a Parcelable into a Bundle under a fixed key, and the fixed request key lets a listener pick
 * out this result.
 */
package com.mivotor.invoices.ui2.legal_entity.create

import android.os.Bundle
import android.os.Parcelable
import com.mivotor.invoices.data.entities.LegalEntity
import bundling.FragmentResult
import kotlinx.parcelize.Parcelize

class CreateLegalEntityResult(val action: Action) : FragmentResult {

    companion object {
        private const val REQUEST_KEY = "CreateLegalEntityResult.REQUEST_KEY"
        private const val ACTION_KEY = "CreateLegalEntityResult.ACTION"
    }

    override val requestKey: String get() = REQUEST_KEY

    override fun toBundle(): Bundle = Bundle().apply {
        putParcelable(ACTION_KEY, action)
    }

    /**
     * Parcelable so the whole action, including the created entity, can travel inside the Bundle.
     */
    sealed class Action : Parcelable {
        @Parcelize
        class Created(val legalEntity: LegalEntity) : Action()
    }

}

/*
 * Creates an empty loading-state MutableLiveData; as a Function0 it can be handed straight to
 * lazy.
 */
package com.mivotor.invoices.ui2.select_signature

import com.mivotor.invoices.ui2.select_signature.SelectSignatureEvent2 as ViewState

import androidx.lifecycle.MutableLiveData

object LiveDataFactory : Function0<MutableLiveData<ViewState.Enabled>> {

    override fun invoke(
    ) = MutableLiveData<ViewState.Enabled>()
}

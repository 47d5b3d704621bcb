/*
 * Keeps the signature preview's Logo state in LiveData and fills it from the signature URI
 * provider when loadSignature is called with a file id.
 */
package com.mivotor.invoices.ui.signature_preview

import androidx.lifecycle.MutableLiveData
import app.images.SignatureUriProvider
import app.ui.support.SyncController2
import app.viewmodel.EventFlow

@Deprecated(
    "ui2",
)
class SignaturePreviewViewModel(
    val getSignatureUri: SignatureUriProvider,
) : SyncController2() {
    val stateHolder = lazy {
        EventFlow<SignaturePreviewState>()
    }

    val state = MutableLiveData<SignaturePreviewState2.Logo>()

    val states = listOf(state)

    fun loadSignature(fileId: String) = launch {
        // postValue may be called from any thread, unlike the setValue used in loadSignatureUri.
        state.postValue(SignaturePreviewState2.Logo(getSignatureUri.getSignatureUri(fileId)))
    }
}

/*
 * Holds the preview's events and the signature image state. When a signature file id comes in the
 * arguments, it resolves that id to a URI and exposes the URI as a Logo state for the fragment to
 * draw.
 */
package com.mivotor.invoices.ui2.preview_signature

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.images.SignatureUriProvider
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent
import javax.inject.Inject
import com.mivotor.invoices.ui2.preview_signature.SignaturePreviewState as Event

class SignaturePreviewViewModel @Inject constructor(
  private val getSignatureUri: SignatureUriProvider,
  val savedStateHandle: SavedStateHandle,
) : SyncController2() {

  val events by lazy { SingleLiveEvent<Event>() }

  private val logoLiveData = MutableLiveData<ViewState.Logo>()

  val logoSources = listOf(logoLiveData)

  init {
    // With no id argument nothing is launched, so the logo LiveData never gets a value and the
    // image view is left unloaded.
    savedStateHandle.get<String>("Arguments.SIGNATURE_FILE_ID")?.let { id ->
      launch {
        val uri = getSignatureUri.getSignatureUri(id)
        logoLiveData.postValue(ViewState.Logo(uri))
      }
    }
  }
}

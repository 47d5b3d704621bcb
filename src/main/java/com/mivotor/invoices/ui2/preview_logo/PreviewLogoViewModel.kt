/*
 * Holds the preview screen's event flow and logo state. When the saved state has a logo file id, a
 * launched coroutine resolves that id to a URI and posts it as a Logo state.
 */
package com.mivotor.invoices.ui2.preview_logo

import androidx.lifecycle.MutableLiveData as O_2
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import app.images.LogoUriProvider
import javax.inject.Inject
import kotlin.collections.listOf
import app.ui.support.SyncController2
import app.viewmodel.EventFlow
import com.mivotor.invoices.ui2.preview_logo.PreviewLogoState as Event

@HiltViewModel
class PreviewLogoViewModel @Inject constructor(
    private val getLogoUri: LogoUriProvider,
    val savedStateHandle: SavedStateHandle
) : SyncController2() {
    /**
     * Lazy, so the flow is created on first access. The fragment both sends to and observes this
     * one instance.
     */
    val events = lazy { EventFlow<Event>() }
    private val mutableViewState = O_2<ViewState.Logo>()
    val viewStates: List<O_2<ViewState.Logo>> = listOf(mutableViewState)

    init {
        val fileId: String? = savedStateHandle.get<String>("Arguments.LOGO_FILE_ID")
        fileId?.let {
            launch {
                val uri = getLogoUri.getLogoUri(it)
                mutableViewState.postValue(ViewState.Logo(uri))
            }
        }
    }
}

/*
 * Turns a logo string into a URI with LogoUriProvider and publishes it for LogoPreviewFragment.
 * fetchLogoUriUseCase runs the lookup inside launch and posts the result to stateChannel, which
 * stateChannels wraps for the fragment's list observer. eventChannel carries the click events that
 * the fragment both posts and observes.
 */
package com.mivotor.invoices.ui.logo_preview

import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import app.images.LogoUriProvider as FetchLogoUriUseCase
import javax.inject.Inject
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent
import com.mivotor.invoices.ui.logo_preview.LogoPreviewState as Event
import com.mivotor.invoices.ui.logo_preview.LogoPreviewState2 as ViewState

@HiltViewModel()
class LogoPreviewViewModel @Inject constructor(
    val getLogoUri: FetchLogoUriUseCase
) : SyncController2() {


    val eventChannel by lazy {
        SingleLiveEvent<Event>()
    }

    val stateChannel =
        MutableLiveData<ViewState.Logo>()


    val stateChannels: List<MutableLiveData<ViewState.Logo>> =
        listOf(stateChannel)


    fun fetchLogoUriUseCase(logo: String) {
        launch {
            val uri = getLogoUri.getLogoUri(logo)
            // postValue can be called from any thread, so the result gets to the observer
            // whichever thread launch runs on.
            stateChannel.postValue(ViewState.Logo(uri))
        }
    }
}

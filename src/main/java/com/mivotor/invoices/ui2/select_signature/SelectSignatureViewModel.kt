/*
 * Holds the select-signature screen state: a saved web-view mode flag, loading and error LiveData
 * listed together for the fragment, and an event channel the fragment consumes. Back presses first
 * leave web-view mode and only then ask the fragment to close.
 */
package com.mivotor.invoices.ui2.select_signature

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import analytics.AnalyticsHub
import dagger.hilt.android.lifecycle.HiltViewModel
import app.images.ImagesRepositoryBearer
import javax.inject.Inject
import savedstate.SavedStateLiveData
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent
import com.mivotor.invoices.ui2.select_signature.SavedStateProperty as WebViewModeDelegate
import com.mivotor.invoices.ui2.select_signature.SignatureStateSource as ErrorLiveDataFactory
import com.mivotor.invoices.ui2.select_signature.SelectSignatureEvent2 as ViewState

@HiltViewModel
class SelectSignatureViewModel @Inject constructor(
    val analyticsCore: AnalyticsHub,
    val ctx: Context,
    val savedStateHandle: SavedStateHandle,
    val saveSignature: ImagesRepositoryBearer,
) : SyncController2() {

    var webViewMode by WebViewModeDelegate(savedStateHandle)

    /**
     * Null when the screen was opened without an "Arguments.PLACE" argument.
     */
    val place: String? get() = savedStateHandle["Arguments.PLACE"]

    private val eventChannel by lazy(EventChannelFactory)

    val loadingLiveData by lazy(LiveDataFactory)

    val errorLiveData by lazy(ErrorLiveDataFactory(this))

    val savedWebViewLiveData: MutableLiveData<Boolean> by SavedStateLiveData(savedStateHandle)

    /**
     * Building this list reads both lazy properties, so they are created along with the view model
     * rather than on first use.
     */
    val liveDataList: List<LiveData<out ViewState>> = listOf(
        loadingLiveData,
        errorLiveData
    )

    val events: SingleLiveEvent<Event>
        get() = eventChannel

    /**
     * Example: with webViewMode true, the first back press only clears the flag, and a second
     * press posts CloseEvent.
     */
    fun onBackPressed() {
        if (webViewMode) {
            webViewMode = false
            return
        }
        if (!webViewMode) {
            eventChannel.value = Event.CloseEvent
        }
    }
}

/*
 * Holds the draw-signature screen's one-shot event channel and the image repository used when
 * saving. Constructing it sends a shown analytics event tagged with the place argument from saved
 * state.
 */
package com.mivotor.invoices.ui2.select_signature.draw

import analytics.AnalyticsHub
import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.images.ImagesRepositoryBearer
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@HiltViewModel
class DrawSignatureViewModel @Inject constructor(
    val analyticsCore: AnalyticsHub,
    @SuppressLint("StaticFieldLeak")
    @ApplicationContext
    context: Context,
    private val savedStateHandle: SavedStateHandle,
    internal val saveSignature: ImagesRepositoryBearer
) : SyncController2() {
    /**
     * The activity and SaveSuccessHandler both write here, and each event reaches an observer
     * once.
     */
    val eventChannel by lazy { SingleLiveEvent<Event>() }
    init {
        // This fires once per view model instance, so it does not repeat when the activity is
        // recreated on a configuration change.
        analyticsCore.sendEvent("signature_shown") {
            put(savedStateHandle.get<String>("Arguments.PLACE"), "place")
        }
    }
}

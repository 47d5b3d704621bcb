/*
 * Adapts one untyped block to three callback interfaces, casting it to whatever type each call
 * needs. It is a RandomTrackSelection.Factory for track selections, a one-argument function for
 * accept, and an AnalyticsDeferredProxy for deferred analytics providers.
 */
package com.google.android.exoplayer2.trackselection

import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import functions.Consumer

/**
 * Only the method that is actually called needs its cast to match, so one instance suits a single
 * role; calling any other method throws ClassCastException.
 */
class TrackSelectionAdapter(val block: Any) : TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    Deferred.DeferredHandler<AnalyticsConnector>,Consumer<Any?> {
    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection = (RandomTrackSelection.Factory.a(block as RandomTrackSelection.Factory, definition))

    override fun accept(p1: Any?) {
        (block as Function1<Any?, *>).invoke(p1)
    }

    override fun handle(provider: Provider<AnalyticsConnector>?) {
        AnalyticsDeferredProxy.a(block as AnalyticsDeferredProxy, provider)
    }
}

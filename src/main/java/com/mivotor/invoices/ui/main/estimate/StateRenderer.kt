/*
 * Applies one EstimateState to the binding. LoadingState sets the loading view's visibility, the
 * message and the subtitle, TitleState sets the title, and any other state changes nothing.
 */
package com.mivotor.invoices.ui.main.estimate

import android.view.View
import app.databinding.FragmentEstimateBinding

class StateRenderer(
    private val state: EstimateState
) : (FragmentEstimateBinding) -> Unit {

    override fun invoke(ui: FragmentEstimateBinding) {
        if (state is EstimateState.LoadingState) {
            // GONE rather than INVISIBLE, so the view takes no space while loading is false.
            ui.loadingView.visibility = if (state.loading) View.VISIBLE else View.GONE
            ui.messageView.text = state.message
            ui.subtitleView.text = state.extra
        } else if (state is EstimateState.TitleState) {
            ui.titleView.text = state.text
        }
    }
}

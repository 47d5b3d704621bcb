/*
 * Shows the read-only send preview from the view model it shares with EditSendFragment. Each view
 * creation logs an analytics event, starts two observers and sets up the view once through
 * PreviewSendViewBinder. States from viewModel.actions are rendered by PreviewStateRenderer, and
 * one-shot events go to PreviewEventHandler. The scroll position is tracked on nested_scroll_view.
 */
package com.mivotor.invoices.ui.base.editor.send_preview

import analytics.AnalyticsHub
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.PreviewSendBinding
import app.ext.observeAll
import app.ext.observeLiveData
import javax.inject.Inject
import app.preview2.PreviewSendViewBinder
import com.mivotor.invoices.ui.base.editor.send_preview.Variant as ViewState
import com.mivotor.invoices.ui.base.editor.send_preview.PreviewViewEvent as Event

@AndroidEntryPoint
class PreviewSendFragment : Hilt_PreviewSendFragment<PreviewSendBinding>() {

    /**
     * Names the scroll container whose position the scrolled base fragment tracks.
     */
    override fun getScrollViewId(): Int = R.id.nested_scroll_view

    /**
     * Hilt injects this field, so it must not be read before the fragment is attached.
     */
    @Inject
    lateinit var analyticsCore: AnalyticsHub

    // Shared with EditSendFragment through the send preview navigation graph
    internal val viewModel: PreviewSendViewModel by hiltNavGraphViewModels(R.id.send_preview_navigation)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = PreviewSendBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged again each time the view is recreated, such as on return from the edit screen.
        analyticsCore.sendEvent("previewSend_shown") {
            put(viewModel.docType, "document")
        }

        observeAll(viewModel.actions, ::updateUI)

        observeLiveData(viewModel.events, ::handleEvent)

        // Static wiring runs once per view and receives the fragment, so it can call back into
        // methods such as reloadPreview.
        withBinding(PreviewSendViewBinder(this))
    }

    /**
     * This screen does nothing when the scroll reaches or leaves the top.
     */
    override fun onAtTopChanged(isAtTop: Boolean) {}

    /**
     * Public entry that asks the shared view model to emit its sent state again. Anything the view
     * model then publishes on actions reaches updateUI.
     */
    fun reloadPreview() {
        viewModel.emitSentState()
    }

    private fun updateUI(state: ViewState) {
        withBinding(PreviewStateRenderer(state))
    }

    /**
     * The handler also gets the fragment, so it can act beyond the binding.
     */
    private fun handleEvent(event: Event) {
        withBinding(PreviewEventHandler(event, this))
    }
}

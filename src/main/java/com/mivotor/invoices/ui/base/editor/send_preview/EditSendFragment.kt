/*
 * Shows the send-preview edit screen and keeps it in step with the view model it shares with
 * PreviewSendFragment. Each view creation logs an analytics event, wires clicks and starts two
 * observers. States from viewModel.actions are drawn onto the binding by PreviewStateBinder, and
 * one-shot viewModel.events go to SendPreviewStateHandler. Edits made here are seen by the preview
 * screen through that shared view model.
 */
package com.mivotor.invoices.ui.base.editor.send_preview

import analytics.AnalyticsHub
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.EditSendBinding
import app.ext.observeAll
import app.ext.observeLiveData
import javax.inject.Inject
import app.preview2.SendPreviewStateHandler
import app.jalrevik.FragmentClickLambda
import com.mivotor.invoices.ui.base.editor.send_preview.Variant as ViewState
import com.mivotor.invoices.ui.base.editor.send_preview.PreviewViewEvent as Event

@AndroidEntryPoint
class EditSendFragment : Hilt_EditSendFragment<EditSendBinding>() {
    /**
     * Hilt injects this field, so it must not be read before the fragment is attached.
     */
    @Inject lateinit var analyticsCore: AnalyticsHub

    // Shared with PreviewSendFragment through the send preview navigation graph
    internal val viewModel: PreviewSendViewModel by hiltNavGraphViewModels(R.id.send_preview_navigation)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = EditSendBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so returning to this screen logs the event again.
        analyticsCore.sendEvent("previewEditSend_shown") {
            put(viewModel.docType, "document")
        }

        // Each emitted state is re-rendered in full through updatePreviewUI.
        observeAll(viewModel.actions, ::updatePreviewUI)

        observeLiveData(viewModel.events, ::handlePreviewEvent)

        // Back, save and the three text fields are wired by FragmentClickLambda's kind 1.
        withBinding { FragmentClickLambda(this@EditSendFragment, 1)(this) }
    }

    private fun updatePreviewUI(state: ViewState) {
        withBinding(PreviewStateBinder(state))
    }

    private fun handlePreviewEvent(event: Event) {
        // The handler also gets the fragment, so it can act beyond the binding.
        withBinding(SendPreviewStateHandler(event, this))
    }
}

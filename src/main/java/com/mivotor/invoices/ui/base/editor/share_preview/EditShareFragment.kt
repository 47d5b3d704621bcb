/*
 * Shows the edit-share screen: it inflates ShareBinding, logs a shown event, then renders states
 * and one-off events from the share view model. Each state from the view model's live-data list
 * goes to PreviewFieldsBinder, and each event goes to SharePreviewEventHandler, both through ui.
 */
package com.mivotor.invoices.ui.base.editor.share_preview

import analytics.AnalyticsHub
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.mivotor.invoices.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ShareBinding
import app.databinding.ShareBinding.inflate
import app.ext.observeAll
import app.ext.observeLiveData
import invoice.ui.handlers.SharePreviewEventHandler
import javax.inject.Inject
import com.mivotor.invoices.ui.base.editor.share_preview.PreviewShareEvent as Event
import com.mivotor.invoices.ui.base.editor.share_preview.PreviewShareState as ViewState
import app.settings.lambdas.ShareFragmentLambda

@AndroidEntryPoint
class EditShareFragment : Hilt_EditShareFragment<ShareBinding>() {

    @Inject
    lateinit var analyticsCore: AnalyticsHub

    // Scoped to the share navigation graph, so both share screens use the same instance
    val viewModel: PreviewShareViewModel by hiltNavGraphViewModels(R.id.nav_share)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs again whenever the view is recreated, such as on return from the back
        // stack, so this event can be logged more than once per fragment.
        analyticsCore.sendEvent("previewEditShare_shown") { put(viewModel.docType, "document") }

        // Observers are registered only after the view exists, because both callbacks write into
        // the binding through ui.
        observeAll(viewModel.liveDataList, ::updatePreviewUI)
        observeLiveData(viewModel.events, ::handlePreviewEvent)
        ui { ShareFragmentLambda(this@EditShareFragment, 2)(this) }
    }

    private fun updatePreviewUI(state: ViewState) = ui(PreviewFieldsBinder(state))

    private fun handlePreviewEvent(event: Event) = ui(SharePreviewEventHandler(event, this))

}

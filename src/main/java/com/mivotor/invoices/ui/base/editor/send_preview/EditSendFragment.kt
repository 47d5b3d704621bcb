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

/**
 * Edit screen of the send preview flow; reads and writes the same PreviewSendViewModel instance as
 * PreviewSendFragment, so edits applied here show up in the preview.
 */
@AndroidEntryPoint
class EditSendFragment : BindingBaseFragment<EditSendBinding>() {
    @Inject lateinit var analyticsCore: AnalyticsHub

    // Shared with PreviewSendFragment through the send preview navigation graph
    val viewModel: PreviewSendViewModel by hiltNavGraphViewModels(R.id.send_preview_navigation)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = EditSendBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged on every view creation, including a return from the back stack, tagged with the
        // current document type.
        analyticsCore.sendEvent("previewEditSend_shown") {
            param(viewModel.docType, "document")
        }

        observeAll(viewModel.liveDataList, ::updatePreviewUI)

        observeLiveData(viewModel.events, ::handlePreviewEvent)

        withBinding {
            ivClose.setOnClickListener {
                findNavController().popBackStack()
            }

            btContinue.setOnClickListener {
                // Only the vendor email text is passed to applyEdit; what follows is decided by
                // the view model and delivered back through events.
                viewModel.applyEdit(incVendorEmail.tiedText())
            }

            // Each included field is set up for its role after the click listeners are attached.
            incVendorEmail.useAsVendorEmail()
            incVendorName.useAsVendorName()
            incCustomerName.useAsCustomerName()
        }
    }

    private fun updatePreviewUI(state: ViewState) {
        withBinding(PreviewStateBinder(state))
    }

    private fun handlePreviewEvent(event: Event) {
        withBinding(SendPreviewStateHandler(event, this))
    }
}

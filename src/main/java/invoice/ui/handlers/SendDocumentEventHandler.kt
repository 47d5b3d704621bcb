package invoice.ui.handlers

import analytics.EventProperties
import com.mivotor.invoices.ui.base.editor.share_preview.PreviewShareViewModel

/**
 * Adds the view model's docType, paired with "document", to an analytics event's properties.
 */
class SendDocumentEventHandler(private val viewModel: PreviewShareViewModel) : Function1<EventProperties, Unit> {
    override fun invoke(eventProperties: EventProperties) {
        eventProperties.put(viewModel.docType, "document")
    }
}

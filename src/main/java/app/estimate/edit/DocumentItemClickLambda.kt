/*
 * Handles a click on a document item row: it sends an analytics event, then posts a
 * DocumentItemChangeEvent through the view model's event channel.
 */
package app.estimate.edit

import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateEvent
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment

class DocumentItemClickLambda(
    private val fragment: EditEstimateFragment,
) : (DocumentItem, Int?) -> Unit {

    override fun invoke(item: DocumentItem, pos: Int?) {
        fragment.viewModel().apply {
            analyticsCore.sendEvent("documentEdit_item_clicked"){
                put("estimate","document")
            }
            // When there is no working estimate, nothing is posted. Otherwise the event carries
            // the estimate's id, currency and tax settings along with the clicked item and its
            // position, which may be null.
            workingEstimate?.run {
                eventChannel.setValue(
                    EditEstimateEvent.DocumentItemChangeEvent(
                        id, item, pos, currency, taxType, taxIncluded, tax
                    )
                )
            }
        }
    }
}

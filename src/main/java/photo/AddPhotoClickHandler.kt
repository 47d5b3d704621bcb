package photo

import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateEvent
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment

/** Kind 3: the estimate editor's photos row; the photos screen opens on the estimate's photos. */
class AddPhotoClickHandler(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        val viewModel = (target as EditEstimateFragment).viewModel
        viewModel.analyticsCore.sendEvent("documentEdit_photos_clicked") { put("estimate", "document") }
        viewModel.workingEstimate?.let {
            viewModel.eventChannel.setValue(EditEstimateEvent.PhotosChangedEvent(it.photos.toMutableList(), it.id))
        }
    }
}

/*
 * Implements a single-argument callback whose body is chosen by caseIndex; each branch casts
 * receiver to a specific view model, so a mismatched receiver fails with ClassCastException only
 * when invoked.
 */
package app.ui.bindings

import analytics.EventProperties
import app.ui.support.SyncController2
import com.mivotor.invoices.ui.base.editor.photos.PhotosViewModel
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsViewModel
import com.mivotor.invoices.ui2.select_signature.SelectSignatureViewModel

// Several view model callbacks sharing one class; caseIndex picks the body.
class ErrorForwardingLambda(
    val receiver: SyncController2,
    val caseIndex: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            // Adds "stamp" and the signature view model's place to the event properties, passing
            // "type" and "place" as the second arguments.
            0 -> {
                val properties = p1 as EventProperties
                properties.put("stamp", "type")
                properties.put((receiver as SelectSignatureViewModel).place, "place")
            }
            // Index 1 goes to the photos view model; any index other than 0 or 1 goes to the
            // business details one.
            1 -> (receiver as PhotosViewModel).onSyncError(p1 as Throwable)
            else -> (receiver as EditLegalEntityBusinessDetailsViewModel).onSyncError(p1 as Throwable)
        }
    }
}

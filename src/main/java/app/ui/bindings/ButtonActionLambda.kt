/*
 * Follows the same dispatch scheme as ActionLambda: the source number picks the branch and target
 * is cast to what that branch expects. Source 2 sets up views instead of acting, source 4 only
 * emits Unit on a UnitSignal target, and the fallback stores the form's state field.
 */
package app.ui.bindings

import analytics.EmptyPropertiesBlock
import com.mivotor.invoices.ui.base.editor.photos.PhotosFragment
import com.mivotor.invoices.ui.main.time_tracker.TimeTrackerFragment
import com.mivotor.invoices.ui.rn_migration.support.RnMigrationRequestFailedFragment
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsFragment
import com.mivotor.invoices.ui2.select_signature.SelectSignatureEvent
import com.mivotor.invoices.ui2.select_signature.SelectSignatureFragment
import app.databinding.ButtonPairFrameBinding
import app.ext.setOnSafeClick
import signals.UnitSignal
import timetracker.SaveTimeTrackerCoroutine

public class ButtonActionLambda(
    public val target: Any,
    public val source: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (source) {
            0 -> {
                val tt = target

                tt as SelectSignatureFragment
                val model = tt.viewModel
                // Unlike the typed-signature branch in ActionLambda, no web mode flag changes
                // here; the draw event carries the model's place.
                model.analyticsCore.sendEvent("business_addSignature_clicked", DrawnSignatureClickProperties(model, 0))
                model.signatureActionEventState.i(SelectSignatureEvent.DrawSignatureEvent(model.place))
            }
            1 -> {
                val tt = target

                tt as TimeTrackerFragment
                val model = tt.viewModel
                // timeTracker is read once; when it is null no save is launched and the click does
                // nothing.
                model.timeTracker?.let {
                    model.launch(SaveTimeTrackerCoroutine(it, model, null))
                }
            }
            2 -> {
                val tt = target

                p1 as ButtonPairFrameBinding
                // Casting tt inside the argument smart-casts it, so the next line hands the same
                // fragment to SecondaryActionLambda; source 2 in both classes is the
                // failed-request fragment branch.
                p1.btnRetry.setOnSafeClick(ActionLambda(tt as RnMigrationRequestFailedFragment, 2))
                p1.btnStartApp.setOnSafeClick(SecondaryActionLambda(tt, 2))
            }
            3 -> {
                val tt = target

                // A non-null cast, so a null argument throws. Removal is by value, and the list
                // still goes to photosLiveData even when nothing matched.
                p1 as String
                tt as PhotosFragment
                val model = tt.viewModel
                model.analyticsCore.sendEvent("photosList_deletePhoto_clicked", EmptyPropertiesBlock)
                model.photosList.remove(p1)
                model.photosLiveData.i(model.photosList)
            }
            4 -> {
                val tt = target

                tt as UnitSignal
                tt.emit(Unit)
            }
            else -> {
                val tt = target
                val value = p1 as String?

                tt as EditLegalEntityBusinessDetailsFragment
                val model = tt.viewModel
                model.onFieldChanged()
                model.formState = value
            }
        }
    }
}

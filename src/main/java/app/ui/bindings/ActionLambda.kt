/*
 * Runs one of seven screen actions, chosen by the source number fixed at construction. Each branch
 * casts target to the type it needs, so a target that does not match its source throws
 * ClassCastException before any side effect. Sources 0 to 4 ignore the argument; source 5 reads it
 * as a nullable String and the fallback as a nullable Throwable.
 */
package app.ui.bindings

import analytics.EmptyPropertiesBlock
import com.mivotor.invoices.ui.base.editor.image_dialog.ChooseImageBottomDialog
import com.mivotor.invoices.ui.base.editor.photos.Event as PhotosAction
import com.mivotor.invoices.ui.base.editor.photos.PhotosFragment
import com.mivotor.invoices.ui.main.time_tracker.TimeTrackerAction
import com.mivotor.invoices.ui.main.time_tracker.TimeTrackerFragment
import com.mivotor.invoices.ui.rn_migration.support.ContactSupportSubmitCoroutine
import com.mivotor.invoices.ui.rn_migration.support.RnMigrationRequestFailedFragment
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsFragment
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage.StripeIntegrationManageViewModel
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage.StripeManageState
import com.mivotor.invoices.ui2.select_signature.SelectSignatureEvent
import com.mivotor.invoices.ui2.select_signature.SelectSignatureFragment
import app.ui.support.SyncController2

public class ActionLambda(
    public val target: Any,
    public val source: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (source) {
            0 -> {
                val tt = target

                // The as-cast also smart-casts tt, so the following lines reach fragment members
                // without a second cast.
                tt as SelectSignatureFragment
                val model = tt.viewModel
                // ButtonActionLambda and SecondaryActionLambda send this same event name from
                // their source 0 with drawn and image properties, so the properties block is what
                // tells the three signature choices apart.
                model.analyticsCore.sendEvent("business_addSignature_clicked", TypedSignatureClickProperties(model, 0))
                model.isWebViewModeEnabled = true
                model.signatureActionEventState.i(SelectSignatureEvent.OpenWebSignature)
            }
            1 -> {
                val tt = target

                tt as TimeTrackerFragment
                tt.viewModel.actionEventState.i(TimeTrackerAction.Back)
            }
            2 -> {
                val tt = target

                tt as RnMigrationRequestFailedFragment
                tt.analyticsCore.sendEvent("rnMigration_contactSupport_fail_retry_clicked", EmptyPropertiesBlock)
                val viewModel = tt.viewModel
                viewModel.launch(ContactSupportSubmitCoroutine(viewModel, null))
            }
            3 -> {
                val tt = target

                tt as ChooseImageBottomDialog
                // The result key is shared with the delete and recent-files branches of the
                // sibling classes; only the action string differs.
                tt.setResultKeys(tt, "ImageEditor.GALLERY_ACTION", "ImageEditor.KEY")
            }
            4 -> {
                val tt = target

                tt as PhotosFragment
                val model = tt.viewModel
                model.photosActionEvent.i(PhotosAction.SavePhotos(model.photosList))
            }
            5 -> {
                val tt = target
                // The argument is cast before the target, so a non-String argument throws before
                // the fragment is touched.
                val value = p1 as String?

                tt as EditLegalEntityBusinessDetailsFragment
                val model = tt.viewModel
                model.onFieldChanged()
                model.formAddressLine2 = value
            }
            else -> {
                val error = p1 as Throwable?
                val tt = target

                tt as StripeIntegrationManageViewModel
                // Any source other than 0 to 5 lands here, negatives included; a null error queues
                // a sync with the view model's context before state moves to Idle, otherwise only
                // showError runs.
                if (error == null) {
                    SyncController2.enqueueSync(tt.context)
                    tt.state.i(StripeManageState.Idle.instance)
                } else {
                    tt.showError(error)
                }
            }
        }
    }
}

/*
 * Dispatches like its siblings, but target and an empty analytics properties block are read once
 * before the when and shared by every branch. Branches cover the image signature choice, adding a
 * time tracker item, the start-app button of the failed support screen, image deletion, the city
 * field, error display and, for any other source, a Compose focus rule keyed on input mode.
 */
package app.ui.bindings

import analytics.EmptyPropertiesBlock
import com.mivotor.invoices.ui.base.editor.image_dialog.ChooseImageBottomDialog
import com.mivotor.invoices.ui.main.time_tracker.TimeTrackerAction
import com.mivotor.invoices.ui.main.time_tracker.TimeTrackerFragment
import com.mivotor.invoices.ui.rn_migration.support.ContactSupportLoadingCoroutine
import com.mivotor.invoices.ui.rn_migration.support.RnMigrationRequestFailedFragment
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsFragment
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage.StripeIntegrationManageViewModel
import com.mivotor.invoices.ui2.select_signature.SelectSignatureEvent
import com.mivotor.invoices.ui2.select_signature.SelectSignatureFragment

public class SecondaryActionLambda(
    public val target: Any,
    public val source: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val properties = EmptyPropertiesBlock
        val tt = target
        when (source) {
            0 -> {
                tt as SelectSignatureFragment
                val model = tt.viewModel
                model.analyticsCore.sendEvent("business_addSignature_clicked", ImageSignatureClickProperties(model, 0))
                model.signatureActionEventState.i(SelectSignatureEvent.PickImageEvent)
            }
            1 -> {
                tt as TimeTrackerFragment
                val model = tt.viewModel
                // Here the action goes out before the analytics event, the reverse of the other
                // branches, and through k rather than i.
                model.actionEventState.k(TimeTrackerAction.AddItem)
                model.analyticsCore.sendEvent("timeTracker_addItem_clicked", properties)
            }
            2 -> {
                tt as RnMigrationRequestFailedFragment
                tt.analyticsCore.sendEvent("rnMigration_contactSupport_fail_startApp_clicked", properties)
                val viewModel = tt.viewModel
                // The retry button in ActionLambda launches ContactSupportSubmitCoroutine; this
                // start-app path launches the loading coroutine instead.
                viewModel.launch(ContactSupportLoadingCoroutine(viewModel, null))
            }
            3 -> {
                tt as ChooseImageBottomDialog
                tt.setResultKeys(tt, "ImageEditor.DELETE_ACTION", "ImageEditor.KEY")
            }
            4 -> {
                val value = p1 as String?
                tt as EditLegalEntityBusinessDetailsFragment
                val model = tt.viewModel
                model.onFieldChanged()
                model.formCity = value
            }
            5 -> {
                // A non-null cast, so a null argument throws; ActionLambda's fallback instead
                // takes null as the path that queues a sync.
                val error = p1 as Throwable
                tt as StripeIntegrationManageViewModel
                tt.showError(error)
            }
            else -> {
                // target must be an InputModeManager here; Touch mode gives canFocus false, while
                // Keyboard or any other mode gives true.
                val scope = p1 as androidx.compose.ui.focus.FocusProperties
                // Focusable only while the reported input mode is not 1.
                scope.canFocus = (tt as androidx.compose.ui.input.InputModeManager).inputMode != androidx.compose.ui.input.InputMode.Touch
            }
        }
    }
}

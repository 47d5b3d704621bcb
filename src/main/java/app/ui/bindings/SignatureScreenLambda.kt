/*
 * Dispatches fragment callbacks by caseIndex. Case 0 wires the signature screen: the close, type,
 * upload and draw views, plus a web view that loads a signature page and gets a web view client
 * and download listener built on the fragment. The other cases select a tax type, discard a time
 * tracker, start the support-contact coroutine, or store a postal code.
 */
package app.ui.bindings

import androidx.fragment.app.Fragment
import analytics.EmptyPropertiesBlock
import databinding.SelectSignatureBinding
import app.ext.setOnSafeClick
import com.mivotor.invoices.data.entities.TaxType
import com.mivotor.invoices.ui.main.time_tracker.TimeTrackerAction
import com.mivotor.invoices.ui.main.time_tracker.TimeTrackerFragment
import com.mivotor.invoices.ui.rn_migration.support.ContactSupportLoadingCoroutine
import com.mivotor.invoices.ui.rn_migration.support.RnMigrationRequestSuccessFragment
import com.mivotor.invoices.ui.rn_migration.support.RnMigrationSupportViewModel
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsFragment
import com.mivotor.invoices.ui2.select_signature.SelectSignatureFragment
import com.mivotor.invoices.ui2.select_tax.SelectTaxBottomDialog

// Several fragment callbacks sharing one class; caseIndex picks the body.
class SignatureScreenLambda(
    val fragment: Fragment,
    val caseIndex: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val binding = p1 as SelectSignatureBinding
                val signatureFragment = fragment as SelectSignatureFragment
                binding.btnTopBarClose.setOnSafeClick(SignatureCloseLambda(signatureFragment, 0))
                binding.typeView.setOnSafeClick(SignatureTypeLambda(signatureFragment, 0))
                binding.uploadView.setOnSafeClick(SignatureUploadLambda(signatureFragment, 0))
                binding.drawView.setOnSafeClick(SignatureDrawLambda(signatureFragment, 0))
                val webView = binding.webView
                webView.loadUrl("https://signaturely.com/online-signature/type/")
                val settings = webView.settings
                // JavaScript is enabled for the loaded page, and wide viewport with overview mode
                // fits the page to the view width; zoom controls stay hidden.
                settings.javaScriptEnabled = true
                settings.loadWithOverviewMode = true
                settings.useWideViewPort = true
                settings.displayZoomControls = false
                // The client and the download listener are both built on the signature fragment
                // rather than on the binding.
                webView.webViewClient = SignatureWebViewClient(signatureFragment)
                webView.setDownloadListener(SignatureDownloadListener(signatureFragment))
            }
            1 -> (fragment as SelectTaxBottomDialog).viewModel.selectTaxType(p1 as TaxType)
            2 -> {
                val model = (fragment as TimeTrackerFragment).viewModel
                // Discard is passed to the actions object first, and then the delete event is
                // logged without any check.
                model.actions.i(TimeTrackerAction.Discard)
                model.analytics.sendEvent("timeTracker_delete_clicked", EmptyPropertiesBlock)
            }
            3 -> {
                val viewModel: RnMigrationSupportViewModel = (fragment as RnMigrationRequestSuccessFragment).viewModel
                viewModel.launch(ContactSupportLoadingCoroutine(viewModel, null))
            }
            else -> {
                val model = (fragment as EditLegalEntityBusinessDetailsFragment).viewModel
                model.onFieldEdited()
                model.formPostalCode = p1 as String
            }
        }
    }
}

/*
 * Works as a function object whose mode, fixed at construction, decides how the argument is
 * handled. Mode 0 wires click handlers onto a ThreeColumnBinding for a SelectLogoFragment. Mode 1
 * configures an EditDraveDorBinding's web view and its template, color, preview and save handlers
 * for an EditLegalEntityDraveDorFragment. Any other mode emits a period selection event from an
 * InvoicesFragment's view model. Every branch returns Unit.
 */
package app.ui.actions

import android.view.View
import app.databinding.EditDraveDorBinding
import app.databinding.ThreeColumnBinding
import app.ext.setOnSafeClick
import app.dravedor.InvoiceClickActionLambda
import app.dravedor.InvoiceClickLambda
import app.dravedor.PreviewWebViewClient
import app.ui.click.FragmentDeleteClickLambda
import app.ui.click.InvoiceDetailsClickLambda
import app.ui.click.InvoicePaymentClickLambda
import app.ui.click.ManageAccountActionLambda
import app.ui.click.ManageAccountClickLambda
import app.ui.click.MultiActionLambda
import app.ui.lambdas.CropDialogClickLambda
import app.ui.lambdas.CropDialogSelectLambda
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.main.invoices.InvoicesEvent
import com.mivotor.invoices.ui.main.invoices.InvoicesFragment
import com.mivotor.invoices.ui.main.invoices.InvoicesViewModel
import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.EditLegalEntityDraveDorFragment
import com.mivotor.invoices.ui2.select_logo.SelectLogoFragment

/**
 * Each branch casts the fragment to the concrete type it needs, so a fragment that does not match
 * the mode throws ClassCastException when invoked.
 */
internal class NavigationClickAction(private val fragment: BindingBaseFragment, private val mode: Int) :
    (Any?) -> Any? {

    override fun invoke(param: Any?): Any? {
        when (mode) {
            0 -> {
                val binding = param as ThreeColumnBinding
                // Once cast, the same SelectLogoFragment goes to four different handler classes,
                // each built with mode 0.
                binding.btnTopBarClose.setOnSafeClick(BindingClickLambda(fragment as SelectLogoFragment, 0))
                binding.templateView.setOnSafeClick(BindingPreviewLambda(fragment, 0))
                binding.uploadView.setOnSafeClick(InvoiceDetailsBinder(fragment, 0))
                binding.cameraView.setOnSafeClick(LogoSelectClickLambda(fragment, 0))

            }
            1 -> {
                val binding = param as EditDraveDorBinding
                // Mode 1 needs an EditDraveDorBinding and an
                // EditLegalEntityDraveDorFragment.
                binding.btnClose.setOnSafeClick(FragmentDeleteClickLambda(fragment as EditLegalEntityDraveDorFragment, 1))
                // The preview starts zoomed out to fit its content, with wide-viewport layout and
                // no on-screen zoom controls; an initial scale of 0 leaves the starting scale to
                // the WebView default.
                binding.webView.apply {
                    settings.loadWithOverviewMode = true
                    settings.useWideViewPort = true
                    settings.displayZoomControls = false
                    setInitialScale(0)
                    webViewClient = PreviewWebViewClient(binding, fragment)
                }
                // Each template and color view gets its own handler type, paired with a specific
                // mode number; keep every handler and number together when moving them.
                binding.template1.setOnSafeClick(MultiActionLambda(fragment, 2))
                binding.template2.setOnSafeClick(InvoiceClickLambda(fragment, 0))
                binding.template3.setOnSafeClick(InvoiceClickActionLambda(fragment, 0))
                binding.template4.setOnSafeClick(BindingClickLambda(fragment, 1))
                binding.template5.setOnSafeClick(BindingPreviewLambda(fragment, 1))

                binding.color1.setOnSafeClick(InvoiceDetailsBinder(fragment, 1))
                binding.color2.setOnSafeClick(LogoSelectClickLambda(fragment, 1))
                binding.color3.setOnSafeClick(CropDialogClickLambda(fragment, 1))
                binding.color4.setOnSafeClick(CropDialogSelectLambda(fragment, 1))
                binding.color5.setOnSafeClick(ManageAccountClickLambda(fragment, 2))
                binding.color6.setOnSafeClick(ManageAccountActionLambda(fragment, 2))

                binding.btnPreview.setOnSafeClick(InvoiceDetailsClickLambda(fragment, 3))
                binding.btnSave.setOnSafeClick(InvoicePaymentClickLambda(fragment, 1))
            }

            else -> {

                // This cast only asserts that the argument is a View, because the view is not used
                // afterwards.
                param as View
                val viewModel: InvoicesViewModel = (fragment as InvoicesFragment).invoicesViewModel

                // The event carries the filter date held by the view model at the moment of the
                // click.
                viewModel.events.emitEvent(InvoicesEvent.SelectPeriodEvent(viewModel.filter.filterDate))
            }

        }
        return Unit
    }
}

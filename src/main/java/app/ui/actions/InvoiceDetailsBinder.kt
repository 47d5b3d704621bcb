/*
 * Dispatches on the constructor mode like the other mode-based handlers. Mode 0 tracks a logo
 * click and requests the gallery picker, mode 1 applies a stored color, and any other mode treats
 * its argument as the invoice details binding and sets up that screen. The setup path styles the
 * status bar, configures the preview WebView and attaches a click handler to each action button.
 * Most of those handlers are other mode-based classes built with the invoice details fragment as
 * their target. That path needs a FragmentInvoiceDetailsBinding argument and an
 * InvoiceDetailsFragment, or the casts throw.
 */
package app.ui.actions

import android.view.View
import app.databinding.FragmentInvoiceDetailsBinding
import app.ext.resolveThemeResourceId
import app.ext.setOnSafeClick
import app.invoice.view.PreviewWebViewClient
import app.ui.click.FragmentDeleteClickLambda
import app.ui.click.InvoiceDetailsClickLambda
import app.ui.click.InvoicePaymentClickLambda
import app.ui.click.ManageAccountClickLambda
import app.ui.click.MultiActionLambda
import app.ui.lambdas.CropDialogClickLambda
import app.dravedor.InvoiceClickActionLambda
import app.dravedor.InvoiceClickLambda
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.BaseFragment
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.main.invoice.InvoiceDetailsFragment
import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.EditLegalEntityDraveDorFragment
import com.mivotor.invoices.ui2.select_logo.Event as SelectLogoEvent
import analytics.EmptyPropertiesBlock as GalleryLogoEventParams
import com.mivotor.invoices.ui2.select_logo.SelectLogoFragment

// Shared by several fragments; mode selects the action, the default mode sets up the invoice details screen.
class InvoiceDetailsBinder(val fragment: BindingBaseFragment<*>, val mode: Int) : Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        when (this.mode) {
            0 -> {
                val vm = (this.fragment as SelectLogoFragment).viewModel
                vm.analyticsCore.track("business_logo_clicked", GalleryLogoEventParams)
                vm.uiEvents.setValue(SelectLogoEvent.PickGalleryEvent)
                return Unit
            }
            1 -> {
                val view = p as View
                // Only an inactive view applies a color. The color is looked up under R.color.blue
                // in the fragment's colors map and falls back to "#007AFF" when that key is
                // absent. A stored value that is not a String makes the cast throw.
                if (!view.isActivated) {
                    val customizationFragment = this.fragment as EditLegalEntityDraveDorFragment
                    val currentInvoiceColor = customizationFragment.colors.getOrDefault(
                        R.color.blue,
                        "#007AFF"
                    ) as String
                    customizationFragment.viewModel.setColor2(currentInvoiceColor)
                    return Unit
                }
                return Unit
            }
            else -> {
                val binding = p as FragmentInvoiceDetailsBinding
                val invoiceDetailsFragment = this.fragment as InvoiceDetailsFragment
                // The status bar takes the theme's colorSurface resolved against the fragment's
                // context, so requireContext throws if the fragment is not attached.
                BaseFragment.setStatusBarColor(
                    invoiceDetailsFragment,
                    resolveThemeResourceId(R.attr.colorSurface, invoiceDetailsFragment.requireContext())
                )

                val webView = binding.webView
                val webViewSettings = webView.getSettings()
                webViewSettings.setLoadWithOverviewMode(true)
                webViewSettings.setUseWideViewPort(true)
                webViewSettings.setDisplayZoomControls(false)
                // Overview mode together with a wide viewport lets the page fit the screen width.
                // A scale of 0 leaves the starting zoom to the WebView default instead of fixing a
                // percentage.
                webView.setInitialScale(0)

                webView.setWebViewClient(PreviewWebViewClient(binding))

                // Handlers passed directly are created once here. Those wrapped in a braces lambda
                // build a new handler on every click and forward the clicked view to it.
                binding.btnAddPayment.setOnSafeClick(InvoicePaymentClickLambda(invoiceDetailsFragment, 2))
                binding.btnDelete.setOnSafeClick(FragmentDeleteClickLambda(invoiceDetailsFragment, 2))
                // Send reaches MultiActionLambda mode 3, which checks the client's e-mail before
                // posting a message preview.
                binding.btnSend.setOnSafeClick { MultiActionLambda(invoiceDetailsFragment, 3)(it) }
                binding.btnShare.setOnSafeClick(InvoiceClickLambda(invoiceDetailsFragment, 1))
                binding.btnPrint.setOnSafeClick(InvoiceClickActionLambda(invoiceDetailsFragment, 1))
                // Mode 2 matches neither 0 nor 1 in BindingClickLambda or BindingPreviewLambda, so
                // duplicate and preview run their default, invoice-details branches.
                binding.btnDuplicate.setOnSafeClick { BindingClickLambda(invoiceDetailsFragment, 2)(it) }
                binding.btnPreview.setOnSafeClick { BindingPreviewLambda(invoiceDetailsFragment, 2)(it) }
                binding.tutorialHintSendAction.setOnSafeClick(CropDialogClickLambda(invoiceDetailsFragment, 2))
                binding.tutorialHintPaymentAction.setOnSafeClick(ManageAccountClickLambda(invoiceDetailsFragment, 3))
                binding.tutorialHintHistory.setOnSafeClick { InvoiceDetailsClickLambda(invoiceDetailsFragment, 4)(it) }
                return Unit
            }
        }
    }
}

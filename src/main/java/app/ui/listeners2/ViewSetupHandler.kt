/*
 * Builds a one-argument callback where mode picks a screen action. Mode 0 logs a done click and
 * saves the edited item. Mode 1 wires the invoice preview's back button and web view. Mode 2
 * stores a business name. Any other mode logs a continue click, saves the invoice draft and may
 * refresh the tutorial. Only modes 1 and 2 read the argument.
 */
package app.ui.listeners2

import analytics.EmptyPropertiesBlock
import app.databinding.WebViewLayoutBinding
import app.ext.setOnSafeClick
import app.preview.PreviewWebViewClient
import app.ui.handlers.MultiActionLambda
import app.invoices.editcallbacks.SendDocumentEvent as ContinueClickedProperties
import app.invoices.editcallbacks.SaveInvoiceDraftCoroutine
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.base.editor.item.EditDocumentItemFragment
import com.mivotor.invoices.ui.base.editor.preview.invoice.PreviewInvoiceFragment
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment
import com.mivotor.invoices.ui2.legal_entity.create.CreateLegalEntityFragment

fun ViewSetupHandler(fragment: BindingBaseFragment<*>, mode: Int): (Any?) -> Unit {
    return {
        when (mode) {
            0 -> {
                with(fragment as EditDocumentItemFragment) {
                    viewModel.apply {
                        // The click is logged before saveItem runs.
                        analyticsCore.logEvent("item_done_clicked", EmptyPropertiesBlock)
                        saveItem()
                    }
                }
            }

            1 -> {
                // Mode 1 expects the web view layout binding as its argument; anything else makes
                // the cast throw.
                val binding = it as WebViewLayoutBinding
                with(binding) {
                    val previewFragment = fragment as PreviewInvoiceFragment
                    btnBack.setOnSafeClick(MultiActionLambda(previewFragment, 2))
                    webView.apply {
                        settings.apply {
                            // Overview mode with a wide viewport fits the page to the screen
                            // width. Pinch zoom stays enabled while the on-screen zoom buttons are
                            // hidden.
                            loadWithOverviewMode = true
                            useWideViewPort = true
                            setSupportZoom(true)
                            builtInZoomControls = true
                            displayZoomControls = false
                        }
                        // The client gets both the binding and the preview fragment, so it can act
                        // on the layout and the screen.
                        webViewClient = PreviewWebViewClient(binding, previewFragment)
                    }
                }
            }
            2 -> {
                with(fragment as CreateLegalEntityFragment) {
                    // A null name is stored as an empty string.
                    viewModel.formBusinessName = (it as String?) ?: ""
                }
            }
            else -> {
                with(fragment as EditInvoiceFragment) {
                    viewModel.apply {
                        analyticsCore.logEvent("documentEdit_continue_clicked", ContinueClickedProperties)
                        launch(SaveInvoiceDraftCoroutine(this))
                        // The tutorial is refreshed only while it is on and at step 6; at any
                        // other step, continuing just saves.
                        if (tutorial.isOn && tutorial.step == 6) {
                            refreshTutorial()
                        }
                    }
                }
            }
        }
    }
}

/*
 * Reacts to an error state by showing a snackbar with the message and an okay action that
 * navigates back, then hides the loading and web views; other states do nothing.
 */
package app.preview

import app.di.AppUtils
import app.databinding.WebViewLayoutBinding
import android.view.View
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.editor.preview.invoice.PreviewInvoiceFragment
import app.compose.dialog.NavControllerProvider
import app.result.PreviewInvoiceState

class PreviewErrorLambda(val state: PreviewInvoiceState, val fragment: PreviewInvoiceFragment) :
    Function1<WebViewLayoutBinding, Unit> {
    override fun invoke(binding: WebViewLayoutBinding) {
        if (state is PreviewInvoiceState.ErrorState) {
            AppUtils.makeSnackbarWithAction(
                binding.root, state.message,
                fragment.getString(R.string.text_okay)
            ) {
                val controller = NavControllerProvider.navControllerFor(fragment)
                // navigateUp returns false when there is no back destination, so the activity is
                // finished instead.
                if (!controller.navigateUp()) {
                    //close activity
                    fragment.requireActivity().finish()
                }
            }.show()
            // Hiding both views keeps neither the loading indicator nor the page visible behind
            // the error.
            binding.linearLayout.visibility = View.GONE
            binding.webView.visibility = View.GONE
        }
    }
}

/*
 * Renders a PreviewInvoiceState onto the web view binding only when it is an ErrorState. It shows
 * a snackbar with the error message and a string-resource action label, then changes the
 * visibility of both linearLayout and webView. Any other state leaves the binding untouched.
 */
package app.preview.estimate

import app.databinding.WebViewLayoutBinding
import app.di.AppUtils
import app.result.PreviewInvoiceState
import app.result.PreviewInvoiceState.ErrorState
import com.mivotor.invoices.ui.base.editor.preview.estimate.PreviewEstimateFragment

class ShowErrorLambda(
    private val state: PreviewInvoiceState,
    private val fragment: PreviewEstimateFragment
) : (WebViewLayoutBinding) -> Unit {
    override fun invoke(binding: WebViewLayoutBinding) {
        if (this.state is ErrorState) {
            // The snackbar action uses FinishOnClickListener, so tapping it navigates up or
            // finishes the activity.
            val createSnackbar =
                AppUtils.makeSnackbarWithAction(
                    binding.root,
                    (this.state as ErrorState).message,
                    this.fragment.getString(2132018345),
                    FinishOnClickListener(this.fragment)
                )
            createSnackbar.show()
            binding.linearLayout.visibility = 8
            binding.webView.visibility = 8
        }
    }
}

/*
 * Routes the result of producing preview HTML into the view model. A non-null html sets an
 * HtmlLoadedState on viewStateLiveData, and a non-null exception sets an ErrorState on
 * actionSubject. Both updates happen in one call if both arguments are present.
 */
package app.preview.estimate

import android.content.Context
import app.di.AppUtils
import app.result.HtmlPreviewState.HtmlLoadedState
import app.result.PreviewInvoiceState.ErrorState
import com.mivotor.invoices.ui.base.editor.preview.estimate.PreviewEstimateViewModel

class ObserveResultLambda(private val viewModel: PreviewEstimateViewModel) : (String?, Throwable?) -> Unit {
    override fun invoke(
        html: String?,
        exception: Throwable?
    ) {
        // logError receives the exception before any null check, so it also runs on success with
        // null.
        AppUtils.logError(exception)
        if (html != null) {
            this.viewModel.viewStateLiveData.value.setValue(
                HtmlLoadedState(html)
            )
        }
        // When the exception has no localized message, the error text falls back to a string
        // resource read through the lazily supplied context.
        if (exception != null) {
            this.viewModel.actionSubject.value.setValue(
                ErrorState(
                    exception.localizedMessage
                        ?: (this.viewModel.contextLazy.value as Context).getString(
                            2132018610
                        )
                )
            )
        }
    }
}

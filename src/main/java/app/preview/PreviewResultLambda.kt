/*
 * Takes an html/error result pair and pushes it into the view model: HTML becomes an
 * HtmlLoadedState on htmlPreviewLive, and an error becomes an ErrorState on flow.
 */
package app.preview

import app.di.AppUtils
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.editor.preview.invoice.PreviewInvoiceViewModel
import app.result.HtmlPreviewState
import app.result.PreviewInvoiceState

class PreviewResultLambda(val viewModel: PreviewInvoiceViewModel) :
    Function2<String?, Throwable?, Unit> {
    override fun invoke(html: String?, error: Throwable?) {
        //обрабатываем результат
        AppUtils.logError(error)
        // The two checks are independent, so a pair carrying both values updates both streams.
        if (html != null)
            viewModel.htmlPreviewLive.value = HtmlPreviewState.HtmlLoadedState(html)
        if (error != null)
            // Falls back to the localized unknown-error string when the throwable has no localized
            // message.
            viewModel.flow.value = (
                PreviewInvoiceState.ErrorState(
                    error.localizedMessage ?: viewModel.context.getString(
                        R.string.text_unknown_error
                    )
                )
            )
    }
}

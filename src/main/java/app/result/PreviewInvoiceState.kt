/*
 * Invoice preview result whose only shown variant carries an error message.
 */
package app.result

sealed class PreviewInvoiceState {
    data class ErrorState(val message: String) :PreviewInvoiceState()
}

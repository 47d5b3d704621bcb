package app.invoice.flow

import com.mivotor.invoices.data.entities.Invoice
import kotlinx.coroutines.coroutineScope

/**
 * Suspending entry point for rendering an invoice HTML string.
 */
suspend fun InvoiceHtmlGenerator.renderHtmlCoroutine(invoice: Invoice): String =
  coroutineScope { createHtml(invoice) }

/*
 * Counts completed documents in shared preferences and reports each completion to analytics. Each
 * call reads the stored count, raises it by one while it is below ten, sends a milestone event on
 * the first and third completion, and then always sends a generic completion event.
 */
package app.invoice.flow

import analytics.AnalyticsHub
import app.reports.PreferencesStore2

class DocumentCompletionTracker(
    private val localStorage: PreferencesStore2,
    private val analyticsCore: AnalyticsHub
) {
    fun recordDocumentCompleted(document: String) {
        val completedInvoices = localStorage.sharedPrefs.getInt("KEY_INVOICES_AMOUNT", 0)

        // The stored count stops growing after ten completed documents
        if (completedInvoices < 10) {
            val updatedInvoices = completedInvoices + 1
            // Milestones are chosen by the new value, so a stored 0 becomes 1 and sends the first
            // event, and a stored 2 becomes 3 and sends the third.
            when (updatedInvoices) {
                1 -> analyticsCore.sendEvent(
                    "first_document_completed",
                    { put(document, "document") }
                )
                3 -> analyticsCore.sendEvent(
                    "third_document_completed",
                    { put(document, "document") }
                )
            }
            localStorage.sharedPrefs.edit().putInt("KEY_INVOICES_AMOUNT", updatedInvoices).apply()
        }
        analyticsCore.sendEvent(
            "document_completed",
            { put(document, "document") }
        )
    }
}

/*
 * Fetches invoices for since and cursor, with page size fixed at 100.
 */
package sync.calls

suspend fun ControllerProvider.FetchInvoices(since: Long, cursor: Long?) =
    controller.get().getInvoices(since, cursor, 100)

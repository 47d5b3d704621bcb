/*
 * Fetches clients for since and cursor, with page size fixed at 100.
 */
package sync.calls

suspend fun ControllerProvider.FetchClients(since: Long, cursor: Long?) =
    controller.get().getClients(since, cursor, 100)

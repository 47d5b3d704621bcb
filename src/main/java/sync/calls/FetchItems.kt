/*
 * Fetches items for since and cursor, with page size fixed at 100.
 */
package sync.calls

suspend fun ControllerProvider.FetchItems(since: Long, cursor: Long?) =
    controller.get().getItems(since, cursor, 100)

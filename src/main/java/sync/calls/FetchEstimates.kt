/*
 * Fetches estimates for since and cursor, with page size fixed at 100.
 */
package sync.calls

suspend fun ControllerProvider.FetchEstimates(since: Long, cursor: Long?) =
    controller.get().getEstimates(since, cursor, 100)

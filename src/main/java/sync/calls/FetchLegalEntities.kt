/*
 * Fetches legal entities for since and cursor, with page size fixed at 100.
 */
package sync.calls

suspend fun ControllerProvider.FetchLegalEntities(since: Long, cursor: Long?) =
    controller.get().getLegalEntities(since, cursor, 100)

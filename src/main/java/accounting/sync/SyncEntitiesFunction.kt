/*
 * Reconciles local entities with a freshly loaded list. Local entities missing from the loaded
 * list are cleared, all loaded entities are saved, and a current id is then ensured. If the
 * current id belongs to a removed entity, it is reset first, so the later ensure step picks a new
 * one.
 */
package accounting.sync

import saldo.auth.sso.entities.accountings.AccountingEntity

internal class SyncEntitiesFunction(
    private val repository: AccountingEntityRepository
): (Pair<List<AccountingEntity>, List<AccountingEntity>>) -> io.reactivex.Single<List<AccountingEntity>> {

    override fun invoke(value: Pair<List<AccountingEntity>, List<AccountingEntity>>): io.reactivex.Single<List<AccountingEntity>> {
        val (localEntities, loadedEntities) = value
        // Matches by id only, for example local 1, 2, 3 against loaded 2, 3, 4 removes only 1.
        val entitiesForRemove =
            localEntities.filter { localEntity ->
                loadedEntities.none { uiEntity -> uiEntity.id == localEntity.id }
            }

        app.logging.AppLogger.d("localEntities: ${localEntities.size}")
        app.logging.AppLogger.d("loadedEntities: ${loadedEntities.size}")
        app.logging.AppLogger.d("entitiesForRemove: ${entitiesForRemove.size}")

        if (entitiesForRemove.isNotEmpty()) {
            val containsCurrentId = entitiesForRemove.any {
                // The preference is read again for each candidate; a current id of -1 never
                // matches a real entity id.
                it.id == repository.prefs.value.getLong("current", -1)
            }
            if (containsCurrentId) {
                // Runs right away when invoke is called, before the returned Single is subscribed,
                // so the reset happens even if the later clear or save fails.
                repository.setCurrentEntityId(-1)
            }
        }

        // Runs ClearAccountingEntityTableCallable with the removal list only on subscription, and
        // it also runs when that list is empty.
        val removeSource = io.reactivex.Single.fromCallable(
            ClearAccountingEntityTableCallable(
                repository,
                entitiesForRemove
            )
        )
        val saveEntitiesAction = SaveEntitiesAction(
            repository,
            loadedEntities
        )
        // Clearing, saving and reloading run strictly in this order, each starting only after the
        // previous Single succeeds.
        return removeSource.flatMap(
            io.reactivex.functions.Function<Unit, io.reactivex.SingleSource<List<AccountingEntity>>> {
                saveEntitiesAction(it)
            }
        )
    }
}

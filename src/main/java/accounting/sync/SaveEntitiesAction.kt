/*
 * Saves the given entities and then ensures a current id, emitting the same list on success.
 */
package accounting.sync

import saldo.auth.sso.entities.accountings.AccountingEntity

internal class SaveEntitiesAction(
    private val repository: AccountingEntityRepository,
    private val entities: List<AccountingEntity>
): (Unit) -> io.reactivex.Single<List<AccountingEntity>> {

    override fun invoke(value: Unit): io.reactivex.Single<List<AccountingEntity>> {
        // fromCallable defers SaveEntitiesCallable until subscription, so nothing is written when
        // invoke runs.
        val saveSource = io.reactivex.Single.fromCallable(
            SaveEntitiesCallable(
                repository,
                entities
            )
        )
        val reloadEntitiesAction = ReloadEntitiesAction(
            repository,
            entities
        )
        // flatMap runs only after the save succeeds; a save error skips the reload and fails the
        // returned Single.
        return saveSource.flatMap(
            io.reactivex.functions.Function<Unit, io.reactivex.SingleSource<List<AccountingEntity>>> {
                reloadEntitiesAction(it)
            }
        )
    }
}

package accounting.sync

import saldo.auth.sso.entities.accountings.AccountingEntity

internal class SaveEntitiesAction(
    private val repository: AccountingEntityRepository,
    private val entities: List<AccountingEntity>
): (Unit) -> f8.p_2<List<AccountingEntity>> {

    /**
     * Saves the entities, then reloads through ReloadEntitiesAction so a current entity is chosen
     * once the rows exist.
     */
    override fun invoke(value: Unit): f8.p_2<List<AccountingEntity>> {
        val saveSource = s8.f_2(
            SaveEntitiesCallable(
                repository,
                entities
            )
        )
        val reloadEntitiesAction = ReloadEntitiesAction(
            repository,
            entities
        )
        // The reload is chained after the save, so ensureCurrentEntity reads the table only after
        // the inserts finish.
        return s8.d_2(
            saveSource,
            j8.d_2<Unit, f8.t_2<List<AccountingEntity>>> {
                reloadEntitiesAction(it)
            }
        )
    }
}

package app.accounting2

/**
 * Groups one entity with its permission list, which may be empty.
 */
data class LocalAccountingEntityWithPerms(
    val entity: LocalAccountingEntity,
    val permissions: List<LocalAccountingEntityPermission>,
)

package saldo.auth.sso.entities.accountings

/**
 * An accounting entity (workspace) of the signed-in user, as the SSO server lists it, with the
 * permissions of its members.
 */
data class AccountingEntity(
    val id: Long,
    val name: String,
    val primaryCurrency: String,
    val type: AccountingEntityType,
    val permissions: List<AccountingEntityPermission>,
    val tmpSource: TmpSource?,
)

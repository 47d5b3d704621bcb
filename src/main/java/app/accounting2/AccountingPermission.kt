package app.accounting2

import saldo.auth.sso.entities.accountings.EntityRole

/**
 * ssoUserId, both emails and expirationTimestamp may be null; both created and updated timestamps
 * are always set.
 */
data class AccountingPermission(
    val id: Long,
    val accountingEntityId: Long,
    val ssoUserId: Long?,
    val role: EntityRole,
    val requestedEmail: String?,
    val confirmedEmail: String?,
    val expirationTimestamp: Long?,
    val createdTimestamp: Long,
    val updatedTimestamp: Long,
)

/*
 * Immutable record tying an EntityRole to the accounting entity named by accountingEntityId.
 */
package app.accounting2

import saldo.auth.sso.entities.accountings.EntityRole

/**
 * ssoUserId, both emails and expirationTimestamp may be null; the created and updated timestamps
 * may not.
 */
data class AccountingPermission(
    @JvmField val id: Long,
    @JvmField val accountingEntityId: Long,
    @JvmField val ssoUserId: Long?,
    @JvmField val role: EntityRole,
    @JvmField val requestedEmail: String?,
    @JvmField val confirmedEmail: String?,
    @JvmField val expirationTimestamp: Long?,
    @JvmField val createdTimestamp: Long,
    @JvmField val updatedTimestamp: Long,
)

/*
 * Immutable record of one accounting, with data-class value equality; @JvmField exposes each field
 * to Java without getters.
 */
package app.accounting2

import saldo.auth.sso.entities.accountings.AccountingEntityType
import saldo.auth.sso.entities.accountings.TmpSource

data class Accounting(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val primaryCurrency: String,
    @JvmField val type: AccountingEntityType,
    @JvmField val tmpSource: TmpSource?,
)

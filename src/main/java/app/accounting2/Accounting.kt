package app.accounting2

import saldo.auth.sso.entities.accountings.AccountingEntityType
import saldo.auth.sso.entities.accountings.TmpSource

/**
 * Plain value holder; only tmpSource may be null.
 */
data class Accounting(
    val id: Long,
    val name: String,
    val primaryCurrency: String,
    val type: AccountingEntityType,
    val tmpSource: TmpSource?,
)

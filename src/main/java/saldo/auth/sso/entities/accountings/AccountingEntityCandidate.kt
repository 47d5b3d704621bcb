package saldo.auth.sso.entities.accountings

/**
 * The fields of an accounting entity before the server creates it.
 */
data class AccountingEntityCandidate(val name: String, val type: AccountingEntityType, val primaryCurrency: String)

/*
 * Two kinds of accounting entity: personal or business.
 */
package saldo.auth.sso.entities.accountings

enum class AccountingEntityType {
    PERSONAL,
    BUSINESS
}

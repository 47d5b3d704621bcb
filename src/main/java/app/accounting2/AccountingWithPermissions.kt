/*
 * Pairs one accounting with the list of permissions it carries, as one value.
 */
package app.accounting2

data class AccountingWithPermissions(
    val accounting: Accounting,
    val permissions: List<AccountingPermission>,
)

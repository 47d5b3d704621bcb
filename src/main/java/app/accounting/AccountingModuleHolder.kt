/*
 * Holds one AccountingEntitiesLoader so other code can reach it through a single read-only
 * property.
 */
package app.accounting

import app.billing.AccountingEntitiesLoader

class AccountingModuleHolder(val accountingEntitiesModule: AccountingEntitiesLoader)

package app.accounting

import app.billing.AccountingEntitiesLoader

/**
 * Holds the accounting entities loader, whose repository keeps the current entity id.
 */
class AccountingPreferences {
	
	val target: Any
	
	constructor(accountingEntitiesModule: AccountingEntitiesLoader) {
		target = accountingEntitiesModule
	}
	
	
	fun getCurrentEntityId(): Long {
		// Returns -1 when no current id is stored.
		return (target as AccountingEntitiesLoader).repository.prefs.value.getLong("current", -1L)
	}
	
}

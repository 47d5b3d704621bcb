/*
 * Stores one of two objects in the untyped target: an entities loader, or a TimeUnitDelegate built
 * on the default clock with minutes as its unit.
 */
package app.accounting

import app.billing.AccountingEntitiesLoader
import app.clock.Clocks
import app.delegate.TimeUnitDelegate
import java.util.concurrent.TimeUnit

class AccountingPreferences {
	
	val target: Any
	
	constructor(accountingEntitiesModule: AccountingEntitiesLoader) {
		target = accountingEntitiesModule
	}
	
	constructor() {
		val timeUnit = TimeUnit.MINUTES
		target = TimeUnitDelegate(Clocks.DEFAULT, timeUnit)
	}
	
	fun getCurrentEntityId(): Long {
		// Returns the id stored under "current" in the loader's preferences, or -1 when none is
		// stored; call this only on objects built with the loader constructor, since otherwise the
		// cast throws.
		return (target as AccountingEntitiesLoader).repository.prefs.value.getLong("current", -1L)
	}
	
}

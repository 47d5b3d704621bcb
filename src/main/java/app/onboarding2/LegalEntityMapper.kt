/*
 * Creates a new legal entity with a random id and the current accounting entity id. Its currency
 * and UI format default to the system values.
 */
package app.onboarding2

import app.accounting.AccountingPreferences
import com.mivotor.invoices.data.entities.LegalEntity
import app.currency.GetSystemCurrency
import system.GetSystemUiFormat
import app.ext.randomUuid

class LegalEntityMapper(
  private val getSystemCurrency: GetSystemCurrency,
  private val getSystemSaldoUIFormat: GetSystemUiFormat,
  private val selectedAccountingEntityId: AccountingPreferences
) {
  fun createDefault() =
    LegalEntity(
      id = randomUuid(),
      accountingEntityId = selectedAccountingEntityId.getCurrentEntityId(),
      currency = getSystemCurrency(),
      uiFormatter = getSystemSaldoUIFormat()
    )
}

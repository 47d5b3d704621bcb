/*
 * Click action for a currency row that hands the adapter's click lambda a Currency built from the
 * row's code and symbol.
 */
package app.currency.list

import android.view.View
import currencies.ExtendedCurrency
import saldo.utils.entities.Currency

class CurrencySelectedListener(
    val adapter: CurrencyAdapter,
    val item: ExtendedCurrency,
    ) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.onCurrencyClick(Currency(item.code, item.symbol))
    }
}

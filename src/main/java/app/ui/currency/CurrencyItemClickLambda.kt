/*
 * Click handler that builds a Currency from a row's code and symbol and passes it to the adapter's
 * callback.
 */
package app.ui.currency

import android.view.View
import currencies.ExtendedCurrency
import saldo.utils.entities.Currency

class CurrencyItemClickLambda(
    val adapter: CurrencyAdapter,
    val currencyItem: ExtendedCurrency
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        adapter.onCurrencyClick(Currency(currencyItem.code, currencyItem.symbol))
    }
}

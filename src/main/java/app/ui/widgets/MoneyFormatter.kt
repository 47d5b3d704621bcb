/*
 * Prefixes the currency symbol to dollars rounded to two places, written in plain, non-exponent
 * notation.
 */
package app.ui.widgets

import java.math.BigDecimal
import saldo.utils.entities.Money
import ui.util.round

val MoneyFormatter = fun(money: Money, currencySymbol: String): String {
    val newValue = money.dollars.round(2)
    return currencySymbol + BigDecimal(newValue.toString()).toPlainString()
}

package app.money

import saldo.utils.entities.Money

/** Writes an amount with a currency symbol. */
interface MoneyFormatter {
    fun format(money: Money?, symbol: String?): String
}

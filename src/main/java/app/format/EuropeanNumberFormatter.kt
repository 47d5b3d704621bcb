/*
 * Sets comma decimals, dot grouping and a symbol placed after the amount behind a space, giving
 * "1.234,50 €"; dates are dotted, day first.
 */
package app.format

class EuropeanNumberFormatter : BaseNumberFormatter() {
    override fun getDecimalSeparator(): Char {
        return ','
    }

    override fun getGroupingSeparator(): Char {
        return '.'
    }

    override fun getIsSymbolPrefixed(): Boolean {
        return false
    }

    override fun getIsSymbolSpaced(): Boolean {
        return true
    }

    override fun getShortDatePattern(): String {
        return "dd.MM.yy"
    }

    override fun getMediumDatePattern(): String {
        return "dd.MM.yyyy"
    }

    override fun getLongDatePattern(): String {
        return "d. MMMM yyyy"
    }
}

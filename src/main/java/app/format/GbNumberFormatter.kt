/*
 * Sets dot decimals, comma grouping and a symbol placed before the amount with no space, giving
 * "£1,234.50"; dates put the day first.
 */
package app.format

class GbNumberFormatter : BaseNumberFormatter() {
    override fun getDecimalSeparator(): Char {
        return '.'
    }

    override fun getGroupingSeparator(): Char {
        return ','
    }

    override fun getIsSymbolPrefixed(): Boolean {
        return true
    }

    override fun getIsSymbolSpaced(): Boolean {
        return false
    }

    override fun getShortDatePattern(): String {
        return "dd/MM/yy"
    }

    override fun getMediumDatePattern(): String {
        return "d-MMM-yyyy"
    }

    override fun getLongDatePattern(): String {
        return "dd MMMM yyyy"
    }
}

/*
 * Uses the same number settings as the GB formatter, giving "$1,234.50"; only the long date
 * pattern differs, putting the month name first.
 */
package app.format

class UsNumberFormatter : BaseNumberFormatter() {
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
        return "MMMM d, yyyy"
    }
}

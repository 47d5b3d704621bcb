/*
 * Reads a fixed set of key/value rows from the settings table and folds them into a single
 * Settings object. getAll starts from defaults: currency "USD" with symbol "$", currencyFormat and
 * theme 0, and the AmountFormat('.', ' ') pair. It overwrites each default whose key is found and
 * returns a one-element list. count counts every settings row, not only the keys read here.
 */
package app.data.queries

import android.database.sqlite.SQLiteDatabase
import com.mivotor.invoices.data.entities.Settings
import app.logging.AppLogger.logError
import app.database.BaseRepository
import app.database.CursorReader.Companion.getOrNull
import saldo.utils.entities.AmountFormat
import saldo.utils.entities.Currency

class SettingsQuery : BaseRepository() {
    override fun count(db: SQLiteDatabase): Int =
        BaseRepository.queryCount(db, "SELECT COUNT(id) FROM settings")

    override fun getAll(db: SQLiteDatabase): List<Settings> {
        // Defaults remain when a key is absent or its value is NULL; if a key appears in several
        // rows, the last one read wins.
        var currencyId = "USD"
        var symbol = "$"
        var currencyFormat = 0
        var theme = 0
        var numberFormat = AmountFormat('.', ' ')

        val selectQuery =
            "SELECT name, value FROM settings WHERE name = 'currencyFormat' OR name = 'numberFormat' OR name = 'currencyId' OR name = 'symbol' OR name = 'theme'"
        db.rawQuery(selectQuery, emptyArray()).use { cursor ->
            while (cursor.moveToNext()) {
                try {
                    val name = cursor.getOrNull<String>("name")
                    val value = cursor.getOrNull<String>("value")

                    if (name == null) continue

                    when (name) {
                        "currencyId" -> currencyId = value ?: "USD"
                        "numberFormat" ->
                            {
                                // Non-numeric text makes toInt throw; the catch below logs it,
                                // numberFormat keeps its earlier value, and later rows are still
                                // read.
                                val numberFormatName = value?.toInt() ?: 0
                                numberFormat =
                                    when (numberFormatName) {
                                        // Codes 1 to 3 pick the alternative separator pairs; 0 or
                                        // any other number falls back to the default pair.
                                        1 -> AmountFormat('.', ',')
                                        2 -> AmountFormat(',', ' ')
                                        3 -> AmountFormat(',', '.')
                                        else -> AmountFormat('.', ' ')
                                    }
                            }

                        "symbol" -> symbol = value ?: "$"
                        "currencyFormat" -> currencyFormat = value?.toInt() ?: 0
                        "theme" ->
                            theme =
                                when (value) {
                                    "Light" -> 2
                                    "Dark" -> 1
                                    else -> 0
                                }
                    }
                } catch (e: Exception) {
                    // Only the failing row is lost; the loop continues with the remaining
                    // settings.
                    logError(e)
                }
            }
        }
        // A list with exactly one Settings is returned even when the table is empty; theme is 2
        // for "Light", 1 for "Dark", and 0 for anything else including NULL, with case-sensitive
        // matching.
        return listOf(
            Settings(
                currency = Currency(currencyId, symbol),
                currencyFormat = currencyFormat,
                numberFormat = numberFormat,
                theme = theme,
            ),
        )
    }
}

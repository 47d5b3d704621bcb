package currency

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.data.queries.SettingsQuery
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The stored currency format of the settings (0 = symbol before the amount, 1 = after): the
 * "currencyFormat" row of the settings table, where the settings editor kept it, in the old app's
 * database (dbv1), read with SettingsQuery as the migration reads it. Without that database the
 * settings' default, 0.
 */
class GetCurrencyFormat @Inject constructor(@ApplicationContext private val context: Context) {
    operator fun invoke(): Int {
        val file = context.getDatabasePath("dbv1")
        if (!file.exists()) return 0
        return SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            SettingsQuery().getAll(db).first().currencyFormat
        }
    }
}

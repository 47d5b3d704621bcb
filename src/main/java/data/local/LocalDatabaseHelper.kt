/*
 * Opens a SQLite file named "dbv1" at schema version 1 with empty create and upgrade hooks, so it
 * defines no tables or migrations itself; it also builds a Repository from its constructor
 * dependencies.
 */
package data.local

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.accounting.AccountingPreferences
import app.currency.GetSystemCurrency
import data.dao.ImagesRepository
import app.database.CursorMapperDependencies as Repository

class LocalDatabaseHelper(ctx: Context,
                                   imagesRepository: ImagesRepository,
                                   getSelectedAccountingEntityId: AccountingPreferences,
                                   getSystemCurrency: GetSystemCurrency
    ) : SQLiteOpenHelper(ctx, "dbv1", null, 1) {

    /**
     * Built once, on first read, from the captured constructor arguments; later reads get the same
     * instance.
     */
    val repository: Repository by lazy {
        Repository(imagesRepository, getSelectedAccountingEntityId, getSystemCurrency)
    }

    override fun onCreate(db: SQLiteDatabase?) {
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    }

}

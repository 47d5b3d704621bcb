/*
 * Base class for repositories that list and count rows, with a shared helper for count queries.
 */
package app.database

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase

abstract class BaseRepository {

    companion object {

        /**
         * Returns column 0 of the first row of q, or 0 when q yields no rows; use closes the
         * cursor on both paths.
         */
        @SuppressLint("Recycle")
        fun queryCount(db: SQLiteDatabase, q: String): Int {
            var n = 0
            db.rawQuery(q, emptyArray()).use { c ->
                if (c.count != 0) {
                    c.moveToFirst()
                    n = c.getInt(0)
                }
            }
            return n
        }

    }

    abstract fun getAll(db: SQLiteDatabase): List<*>
    abstract fun count(db: SQLiteDatabase): Int

}

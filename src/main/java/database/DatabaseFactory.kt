package database

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

/**
 * The open-helper factory a Room builder may be handed (AppComponent makes one for the app database).
 */
typealias DatabaseFactory = FrameworkSQLiteOpenHelperFactory

package com.mivotor.invoices.data.db

import androidx.room.RoomDatabase
import app.data.dao.ClientDao
import app.data.dao.DatabaseHolder
import app.data.dao.DocumentDao
import app.data.dao.EstimateDao
import app.data.dao.FileDao
import app.data.dao.ItemDao
import app.data.dao.LegalEntityDao
import app.data.dao.PaymentDao
import app.data.dao.TimeTrackerDao

/**
 * Room generates the implementations; the return type, not the accessor name, decides which DAO a
 * caller receives.
 */
abstract class Database : RoomDatabase() {
    abstract fun clientDao(): ClientDao
    abstract fun itemDao(): LegalEntityDao
    abstract fun taxDao(): TimeTrackerDao
    abstract fun fileDao(): ItemDao
    abstract fun legalEntityDao(): PaymentDao
    abstract fun documentItemDao(): FileDao
    abstract fun badgeDao(): DatabaseHolder
    abstract fun documentClientDao(): EstimateDao
    abstract fun documentLegalEntityDao(): DocumentDao
}

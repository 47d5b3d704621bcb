/*
 * Declares the Room database's DAO accessors for clients, legal entities, time tracking, items,
 * payments, files, badges, estimates and documents. Callers get a DAO from a built database
 * instance and run their queries through it. The class declares no fields of its own.
 */
package com.mivotor.invoices.data.db

import androidx.room.RoomDatabase
import app.data.dao.BadgeDao
import app.data.dao.ClientDao
import app.data.dao.DocumentDao
import app.data.dao.EstimateDao
import app.data.dao.FileDao
import app.data.dao.ItemDao
import app.data.dao.LegalEntityDao
import app.data.dao.PaymentDao
import app.data.dao.TimeTrackerDao

/**
 * Room generates the implementations (Database_Impl); each accessor returns the DAO of its name.
 */
abstract class Database : RoomDatabase() {
    abstract fun clientDao(): ClientDao
    abstract fun legalEntityDao(): LegalEntityDao
    abstract fun timeTrackerDao(): TimeTrackerDao
    abstract fun itemDao(): ItemDao
    abstract fun paymentDao(): PaymentDao
    abstract fun fileDao(): FileDao
    abstract fun badgeDao(): BadgeDao
    abstract fun estimateDao(): EstimateDao
    abstract fun documentDao(): DocumentDao
}

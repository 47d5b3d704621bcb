/*
 * Bundles the context, item DAO and locale formatter that CsvExportCoroutine reads while building
 * its CSV.
 */
package app.items

import android.content.Context
import app.format.SystemLocaleFormatter
import data.dao.ItemDao

class CsvExportDependencies(
    val ctx: Context,
    val itemsRepository: ItemDao,
    val systemSaldoUIFormatter: SystemLocaleFormatter
)

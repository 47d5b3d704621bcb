/*
 * Captures the generic List of MigrateEntity type so Gson can deserialize it.
 */
package app.reports

import com.google.gson.reflect.TypeToken
import com.mivotor.invoices.data.rn_migration.MigrationManager

class MigrationResultListTypeToken : TypeToken<List<MigrationManager.MigrateEntity>>()

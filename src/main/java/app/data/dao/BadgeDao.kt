package app.data.dao

import com.mivotor.invoices.data.db.entities.DbBadge
import kotlinx.coroutines.flow.Flow

/**
 * Data access for the badges table.
 */
interface BadgeDao {
    val database: Any

    val flow: Flow<List<DbBadge>>
}

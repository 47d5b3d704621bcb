package app.reports

import com.mivotor.invoices.data.db.entities.DbBadge
import com.mivotor.invoices.data.entities.Badge
import j8.d_2

/**
 * Adapts a plain list mapping lambda to the d_2 function interface.
 */
class BadgeListFunction(private val transform: (List<DbBadge>) -> List<Badge>) : d_2<List<DbBadge>, List<Badge>> {

    override fun apply(t: List<DbBadge>): List<Badge> = transform(t)
}

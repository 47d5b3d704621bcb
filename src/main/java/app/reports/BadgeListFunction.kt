package app.reports

import com.mivotor.invoices.data.db.entities.DbBadge
import com.mivotor.invoices.data.entities.Badge
import io.reactivex.functions.Function

/**
 * Adapts a plain list mapping lambda to the Rx Function interface.
 */
class BadgeListFunction(private val transform: (List<DbBadge>) -> List<Badge>) : Function<List<DbBadge>, List<Badge>> {

    override fun apply(t: List<DbBadge>): List<Badge> = transform(t)
}

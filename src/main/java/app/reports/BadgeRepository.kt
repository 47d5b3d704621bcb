/*
 * Exposes stored badges as an Rx stream. The DAO's flow is bridged to a Flowable, and each emitted
 * row list is turned into a list of Badge objects.
 */
package app.reports

import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.db.entities.DbBadge
import com.mivotor.invoices.data.entities.Badge
import data.dao.Keyed
import io.reactivex.Flowable
import kotlinx.coroutines.rx2.asFlowable

/**
 * Badge.Menu.valueOf throws when a stored menu name has no matching constant, and that ends the
 * stream with an error. A null subMenu stays null.
 */
class BadgeRepository(database: Database) : Keyed {
    private val badgeDao = database.badgeDao()

    /**
     * The badge rows, mapped to Badge on every change.
     */
    override fun getKey(): Flowable<List<Badge>> = badgeDao.flow.asFlowable().map(
        BadgeListFunction { list ->
            list.map { dbBadge ->
                Badge(
                    dbBadge.id,
                    Badge.Menu.valueOf(dbBadge.menu),
                    dbBadge.subMenu?.let { sm -> Badge.SubMenu.valueOf(sm) }
                )
            }
        }
    )
}

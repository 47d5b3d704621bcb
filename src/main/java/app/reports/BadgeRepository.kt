package app.reports

import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.db.entities.DbBadge
import com.mivotor.invoices.data.entities.Badge
import data.dao.Keyed
import p8.k_2

class BadgeRepository(database: Database) : Keyed {
    private val badgeDao = database.badgeDao()

    /**
     * Pairs the badge DAO key with a mapping from rows to Badge.
     */
    override fun getKey(): k_2<List<DbBadge>, List<Badge>> = k_2(
        badgeDao.getKey(),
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

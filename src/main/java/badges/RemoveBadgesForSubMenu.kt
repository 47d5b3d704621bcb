package badges

import com.mivotor.invoices.data.entities.Badge

/** Stand-in: the app keeps no badge store for sub-menus; removing one has nothing to clear. */
class RemoveBadgesForSubMenu {
    suspend fun remove(subMenu: Badge.SubMenu) = Unit
}

/*
 * Syncs MainFragment's bottom navigation badges with a list of Badge entries: each of the three
 * menus gets a badge if at least one entry targets it and loses it otherwise.
 */
package app.fragment.results

import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Badge
import com.mivotor.invoices.ui.main.MainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainBadgeUpdater(private val badges:List<Badge>, private val fragment:MainFragment) {
    /**
     * Computes the three flags on the caller's dispatcher, then switches to Dispatchers.Main only
     * for the view calls; an empty list removes all three badges.
     */
    suspend fun update() {
        val invoices = badges.any { it.menu == Badge.Menu.Invoices }
        val estimates = badges.any { it.menu == Badge.Menu.Estimates }
        val more = badges.any { it.menu == Badge.Menu.More }

        withContext(Dispatchers.Main) {
            fragment.ui {
                if(invoices) bottomNavigation.getOrCreateBadge(R.id.bottomnav_menu_invoice)
                else bottomNavigation.removeBadge(R.id.bottomnav_menu_invoice)

                if(estimates) bottomNavigation.getOrCreateBadge(R.id.bottomnav_menu_estimate)
                else bottomNavigation.removeBadge(R.id.bottomnav_menu_estimate)

                if(more) bottomNavigation.getOrCreateBadge(R.id.bottomnav_menu_more)
                else bottomNavigation.removeBadge(R.id.bottomnav_menu_more)
            }
        }
    }
}

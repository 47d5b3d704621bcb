/*
 * Handles taps on the bottom navigation bar. It navigates the fragment's NavController to the
 * tapped item's destination, picks slide animations from the tab shown before, and reports whether
 * the item should appear selected.
 */
package app.fragment.results

import android.view.MenuItem
import androidx.navigation.NavOptions
import com.google.android.material.navigation.NavigationBarView
import com.mivotor.invoices.R
import app.di.logError
import com.mivotor.invoices.ui.main.MainFragment

class BottomNavListener(private val fragment: MainFragment) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(menuItem: MenuItem) = try {
        val navController = fragment.navController
        // Tapping the tab already shown skips navigation but still returns true. A null current
        // destination counts as different, so the tap navigates.
        if (navController.currentDestination?.id?.takeIf { it == menuItem.itemId } == null) {
            // True selects the forward animations and false the pop ones. Example: on invoice,
            // tapping estimate gives false, while tapping estimate from reports gives true. An
            // unlisted item throws RuntimeException, which the IllegalArgumentException catch
            // below does not handle.
            val previousIsRight = when (menuItem.itemId) {
                R.id.bottomnav_menu_estimate -> navController.currentDestination?.id?.run { this != R.id.bottomnav_menu_invoice }
                    ?: true
                R.id.bottomnav_menu_invoice -> true
                R.id.bottomnav_menu_more -> false
                R.id.bottomnav_menu_reports -> !(navController.currentDestination?.id?.run { this == R.id.bottomnav_menu_invoice }
                    ?: false) && run {
                    !(navController.currentDestination?.id?.let { it == R.id.bottomnav_menu_estimate } ?: false)
                }
                else -> throw RuntimeException("menu item is not supported")
            }
            // Single top avoids stacking a duplicate. Popping up to the invoice destination while
            // keeping it means Back from any other tab lands on invoice, and no tab state is saved
            // or restored.
            navController.navigate(
                menuItem.itemId,
                null,
                NavOptions.Builder()
                    .setLaunchSingleTop(true)
                    .setRestoreState(false)
                    .setPopUpTo(R.id.bottomnav_menu_invoice, inclusive = false, saveState = false)
                    .setEnterAnim(if (!previousIsRight) R.anim.nav_default_pop_enter_anim else R.anim.nav_default_enter_anim)
                    .setExitAnim(if (!previousIsRight) R.anim.nav_default_pop_exit_anim else R.anim.nav_default_exit_anim)
                    .setPopEnterAnim(if (!previousIsRight) R.anim.nav_default_enter_anim else R.anim.nav_default_pop_enter_anim)
                    .setPopExitAnim(if (!previousIsRight) R.anim.nav_default_exit_anim else R.anim.nav_default_pop_exit_anim)
                    .build(),
                null
            )
        }
        true
    } catch (ex: IllegalArgumentException) {
        // NavController throws this for a destination the graph doesn't know, and returning false
        // leaves the tapped item unselected.
        ex.logError()
        false
    }
}

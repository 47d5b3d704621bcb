/*
 * Mirrors navigation changes into the main view model. Each time the NavController reaches a tab
 * destination, the matching tab is posted to selectedTab. The bottom bar is held only through a
 * weak reference.
 */
package app.fragment.results

import android.os.Bundle
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.mivotor.invoices.R
import app.logging.AppLogger
import com.mivotor.invoices.ui.main.MainEvent
import com.mivotor.invoices.ui.main.MainFragment
import java.lang.ref.WeakReference

class DestinationChangedListener(
    private val bottomNavRef: WeakReference<BottomNavigationView>,
    private val fragment: MainFragment
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val view = bottomNavRef.get()
        // After the bar has been collected, the next callback unregisters this listener and does
        // nothing else.
        if (view == null) {
            fragment.navController.removeOnDestinationChangedListener(this)
            return
        }
        AppLogger.logger.log("onDestinationChanged: ${destination.label}")
        // The reports tab is matched by reportsFragment, not by a menu item id, and any other
        // destination changes nothing.
        when (destination.id) {
            R.id.bottomnav_menu_estimate ->
                fragment.viewModel.selectedTab.postValue(MainEvent.TabChanged(MainEvent.Tab.Estimates))
            R.id.bottomnav_menu_invoice ->
                fragment.viewModel.selectedTab.postValue(MainEvent.TabChanged(MainEvent.Tab.Invoices))
            R.id.bottomnav_menu_more -> fragment.viewModel.run {
                // boolLiveData is cleared at once through value, which must happen on the main
                // thread, while the tab is posted and applied later.
                boolLiveData.value = null
                selectedTab.postValue(MainEvent.TabChanged(MainEvent.Tab.More))
            }
            R.id.reportsFragment -> fragment.viewModel.run {
                boolLiveData.value = null
                selectedTab.postValue(MainEvent.TabChanged(MainEvent.Tab.Reports))
            }
            else -> {}
        }
    }
}

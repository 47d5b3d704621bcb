/*
 * Wires up the bottom bar. It installs the tap listener, then registers a destination listener
 * that holds the bar weakly, and stores that listener on the fragment as navDestinationListener.
 */
package app.fragment.results

import app.databinding.MainBinding
import com.mivotor.invoices.ui.main.MainFragment
import java.lang.ref.WeakReference

class BottomNavSetup(private val fragment: MainFragment) : (MainBinding) -> Unit {
	override fun invoke(binding: MainBinding) {
		binding.bottomNavigation.setOnItemSelectedListener(BottomNavListener(fragment))
		DestinationChangedListener(WeakReference(binding.bottomNavigation), fragment)
			.also { fragment.navController.addOnDestinationChangedListener(it) }
			.also { fragment.navDestinationListener = it }
	}
}

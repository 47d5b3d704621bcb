/*
 * Gives a fragment's NavController under six method names; five of them call findNavController,
 * which defers to NavHostFragment.findNavController, and that lookup walks up from the fragment
 * through its parents to the hosting NavHostFragment.
 */
package app.compose.dialog

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * The navigation controller of the graph that hosts a fragment, under the names its callers use.
 */
object NavControllerProvider {
    /**
     * Throws IllegalStateException when no NavController is reachable from the fragment.
     */
    @JvmStatic fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
    @JvmStatic fun getNavController(fragment: Fragment): NavController = findNavController(fragment)
    @JvmStatic fun navController(fragment: Fragment): NavController = findNavController(fragment)
    @JvmStatic fun navControllerFor(fragment: Fragment): NavController = findNavController(fragment)
    @JvmStatic fun from(fragment: Fragment): NavController = findNavController(fragment)
    @JvmStatic fun provide(fragment: Fragment): NavController = findNavController(fragment)
}

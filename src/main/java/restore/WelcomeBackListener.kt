/*
 * Attaches the Continue click on the welcome-back screen, which sends the user to the main
 * navigation through the fragment's nav controller.
 */
package restore

import androidx.navigation.fragment.findNavController
import app.ext.setOnSafeClick
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.main.more.settings.account.restore_account.WelcomeBackFragment
import databinding.FragmentWelcomeBackBinding

/** Wires the welcome-back screen: Continue opens the main screen. */
class WelcomeBackListener(private val fragment: WelcomeBackFragment) : (FragmentWelcomeBackBinding) -> Unit {
    override fun invoke(binding: FragmentWelcomeBackBinding) {
        binding.btnContinue.setOnSafeClick {
            // Throws IllegalStateException if the fragment is not hosted by a NavHostFragment.
            fragment.findNavController().navigate(R.id.action_global_main_navigation)
        }
    }
}

package paywall

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.simple.invoice.maker.R

/**
 * Back on the screen after a purchase: the paywall is done, so back goes on to the main screen
 * (the global action pops the whole graph) rather than to the paywall.
 */
class OnBackPressedHandler(private val fragment: Fragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.findNavController().navigate(R.id.action_global_main_navigation)
    }
}

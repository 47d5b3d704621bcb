package restore

import androidx.navigation.fragment.findNavController
import app.ext.setOnSafeClick
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.main.more.settings.account.restore_account.RestoreAccountFragment
import databinding.FragmentRestoreAccountBinding

/** Wires the restore-account screen: Cancel opens the main screen. */
class RestoreAccountListener(private val fragment: RestoreAccountFragment) : (FragmentRestoreAccountBinding) -> Unit {
    override fun invoke(binding: FragmentRestoreAccountBinding) {
        binding.btnCancel.setOnSafeClick {
            fragment.findNavController().navigate(R.id.action_global_main_navigation)
        }
    }
}

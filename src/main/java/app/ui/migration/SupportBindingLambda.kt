package app.ui.migration

import L0.k_2
import L0.l_2
import W.h_2
import com.mivotor.invoices.ui.rn_migration.support.RnMigrationSupportFragment
import databinding.FragmentRnMigrationSupportBinding
import app.ext.setOnSafeClick

/**
 * Kind picks the branch; the owner and p1 types must match that branch.
 */
class SupportBindingLambda(val owner: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val binding = p1 as FragmentRnMigrationSupportBinding
            val fragment = owner as RnMigrationSupportFragment
            // Each watcher gets the binding so it can check its own field's focus.
            binding.inputEmail.onTextChanged(SupportEmailWatcher(binding, fragment))
            binding.inputMobile.onTextChanged(SupportMobileWatcher(binding, fragment))
            binding.inputNotes.onTextChanged(SupportNotesWatcher(binding, fragment))
            // The send button reuses SupportSendClickLambda kind 0 with this fragment as owner.
            binding.btnSend.setOnSafeClick(SupportSendClickLambda(fragment, 0))
            Unit
        }
        1 -> {
            val item = p1 as h_2.b_2
            (owner as M.e_2).b(item)
            // Returns true after handing the item to the owner.
            true
        }
        else -> {
            val value = (p1 as k_2).a
            // The high 32 bits are kept, the low 32 bits go through the transform
            val packed = l_2.a((value shr 32).toInt(), (owner as (Int) -> Number).invoke((value and 0xFFFFFFFFL).toInt()).toInt())
            k_2(packed)
        }
    }
}

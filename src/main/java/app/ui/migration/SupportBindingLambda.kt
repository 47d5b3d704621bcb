/*
 * Serves three callbacks chosen by kind: wiring the support form's binding to its view model,
 * appending a Modifier element to a MutableVector, and remapping an IntOffset's y through a
 * function.
 */
package app.ui.migration

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import com.mivotor.invoices.ui.rn_migration.support.RnMigrationSupportFragment
import databinding.RnMigrationSupportBinding as FragmentRnMigrationSupportBinding
import app.ext.setOnSafeClick

class SupportBindingLambda(val owner: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val binding = p1 as FragmentRnMigrationSupportBinding
            val fragment = owner as RnMigrationSupportFragment
            // Each watcher gets the binding so it can check its own field's focus before writing
            // to the form.
            binding.inputEmail.onTextChanged(SupportEmailWatcher(binding, fragment))
            binding.inputMobile.onTextChanged(SupportMobileWatcher(binding, fragment))
            binding.inputNotes.onTextChanged(SupportNotesWatcher(binding, fragment))
            binding.btnSend.setOnSafeClick { SupportSendClickLambda(fragment, 0)(it) }
            Unit
        }
        1 -> {
            val item = p1 as Modifier.Element
            (owner as MutableVector<Modifier.Element>).add(item)
            // This branch returns true rather than Unit.
            true
        }
        else -> {
            val value = p1 as IntOffset
            // The high 32 bits are kept, the low 32 bits go through the transform
            IntOffset(value.x, (owner as (Int) -> Number).invoke(value.y).toInt())
        }
    }
}

/*
 * Sends the notes field's text through normalize into the support form under the notes key. It
 * skips any change made while that field's editor is not focused.
 */
package app.ui.migration

import com.mivotor.invoices.ui.rn_migration.support.RnMigrationSupportFragment
import databinding.RnMigrationSupportBinding as FragmentRnMigrationSupportBinding
import utils.normalize

class SupportNotesWatcher(val binding: FragmentRnMigrationSupportBinding, val fragment: RnMigrationSupportFragment) : (CharSequence?, Int, Int, Int) -> Unit {
    override fun invoke(p1: CharSequence?, p2: Int, p3: Int, p4: Int) {
        if (binding.inputNotes.editText.isFocused) {
            val viewModel = fragment.viewModel
            viewModel.form.update(p1.toString().normalize(), "notes")
        }
    }
}

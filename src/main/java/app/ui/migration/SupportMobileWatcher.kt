/*
 * Writes the mobile field's text through normalize into the support form under the mobile key, and
 * only while that field's editor has focus. The email watcher trims instead.
 */
package app.ui.migration

import com.mivotor.invoices.ui.rn_migration.support.RnMigrationSupportFragment
import databinding.RnMigrationSupportBinding as FragmentRnMigrationSupportBinding
import utils.normalize

class SupportMobileWatcher(val binding: FragmentRnMigrationSupportBinding, val fragment: RnMigrationSupportFragment) : (CharSequence?, Int, Int, Int) -> Unit {
    override fun invoke(p1: CharSequence?, p2: Int, p3: Int, p4: Int) {
        if (binding.inputMobile.editText.isFocused) {
            val viewModel = fragment.viewModel
            viewModel.form.update(p1.toString().normalize(), "mobile")
        }
    }
}

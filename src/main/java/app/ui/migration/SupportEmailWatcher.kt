/*
 * Copies the email field's text, trimmed, into the support form under the email key. It does this
 * only while that field's editor has focus, so changes made while the field is unfocused are
 * ignored.
 */
package app.ui.migration

import com.mivotor.invoices.ui.rn_migration.support.RnMigrationSupportFragment
import databinding.RnMigrationSupportBinding as FragmentRnMigrationSupportBinding

class SupportEmailWatcher(val binding: FragmentRnMigrationSupportBinding, val fragment: RnMigrationSupportFragment) : (CharSequence?, Int, Int, Int) -> Unit {
    override fun invoke(p1: CharSequence?, p2: Int, p3: Int, p4: Int) {
        if (binding.inputEmail.editText.isFocused) {
            val viewModel = fragment.viewModel
            viewModel.form.update(p1.toString().trim(), "email")
        }
    }
}

package listeners

import app.databinding.FragmentEditGeneralBinding
import app.ext.setOnSafeClick
import com.mivotor.invoices.ui.base.editor.general.EditGeneralFragment
import kotlin.jvm.internal.Lambda

/**
 * Wires the general-editor buttons; every handler uses kind 0, which routes it to the
 * EditGeneralFragment branch.
 */
class BindViewsAction(@JvmField val fragment: EditGeneralFragment) : Lambda<Unit>(1), (FragmentEditGeneralBinding) -> Unit {
    override fun invoke(binding: FragmentEditGeneralBinding) {
        binding.btnTopBarClose.setOnSafeClick(EditClickHandler(fragment, 0))
        // The watcher is added on every invoke, so binding the same view twice registers two
        // watchers.
        binding.etNumber.addTextChangedListener(DocNumberWatcher(binding, fragment))
        binding.btnIssueDate.setOnSafeClick(IssueDateClickHandler(fragment, 0))
        binding.btnTerms.setOnSafeClick(TermsClickHandler(fragment, 0))
        binding.btnDueDate.setOnSafeClick(DueDateClickHandler(fragment, 0))
        binding.btnCurrency.setOnSafeClick(CurrencyClickHandler(fragment, 0))
    }
}

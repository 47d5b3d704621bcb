/*
 * Wires the general-editor binding to its fragment when invoked with an EditGeneralBinding. The
 * close, issue-date, terms, due-date and currency buttons are registered through setOnSafeClick,
 * and each click builds a new kind-0 handler. The number field gets a DocNumberWatcher.
 */
package listeners

import app.databinding.EditGeneralBinding
import app.ext.setOnSafeClick
import com.mivotor.invoices.ui.base.editor.general.EditGeneralFragment
import kotlin.jvm.internal.Lambda

class BindViewsAction(@JvmField val fragment: EditGeneralFragment) : Lambda<Unit>(1), (EditGeneralBinding) -> Unit {
    override fun invoke(binding: EditGeneralBinding) {
        binding.btnTopBarClose.setOnSafeClick { EditClickHandler(fragment, 0)(it) }
        binding.etNumber.addTextChangedListener(DocNumberWatcher(binding, fragment))
        binding.btnIssueDate.setOnSafeClick { IssueDateClickHandler(fragment, 0)(it) }
        binding.btnTerms.setOnSafeClick { TermsClickHandler(fragment, 0)(it) }
        binding.btnDueDate.setOnSafeClick { DueDateClickHandler(fragment, 0)(it) }
        binding.btnCurrency.setOnSafeClick { CurrencyClickHandler(fragment, 0)(it) }
    }
}

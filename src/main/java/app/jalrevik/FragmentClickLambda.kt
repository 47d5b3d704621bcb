/*
 * Dispatches by v across three unrelated screens. With 0 it pops the back stack of the
 * SaldoAppFragment's nav controller. With 1 it wires an EditSendBinding, passed as p1, for an
 * EditSendFragment. The back and save buttons get click handlers, and the title, body and
 * signature inputs each get a change listener holding the binding and the fragment. Any other v
 * sets PastMonth as the selected period on a SelectReportPeriodBottomDialog.
 */
package app.jalrevik

import androidx.fragment.app.Fragment
import app.compose.dialog.NavControllerProvider
import app.databinding.EditSendBinding
import app.ext.setOnSafeClick
import interop.LegalEntityLambda
import app.preview2.BodyChangeListener
import app.preview2.SignatureChangeListener
import app.preview2.TitleChangeListener
import com.mivotor.invoices.data.entities.reports.ReportPeriodFilter
import com.mivotor.invoices.ui.base.editor.send_preview.EditSendFragment
import com.mivotor.invoices.ui.base.filter.report_period.ReportPeriodEvent
import com.mivotor.invoices.ui.base.filter.report_period.SelectReportPeriodBottomDialog
import com.mivotor.invoices.ui.main.more.more_apps.SaldoAppFragment

class FragmentClickLambda(private val fragment: Fragment, private val v: Int) :
    (Any?) -> Unit {

    override operator fun invoke(p1: Any?) {
        when (v) {
            0 -> {
                NavControllerProvider.findNavController(fragment as SaldoAppFragment).popBackStack()
            }
            1 -> {
                val binding = p1 as EditSendBinding
                // This bare cast smart-casts fragment to EditSendFragment for the rest of the
                // branch, so the constructors below receive the typed fragment. A different
                // fragment throws ClassCastException here, before any view is wired.
                fragment as EditSendFragment
                // The preview2 FragmentClickLambda is a different class from this one, so it is
                // named with its full package.
                binding.btnBack.setOnSafeClick(
                    app.preview2.FragmentClickLambda(
                        fragment,
                        0
                    )::invoke
                )
                binding.btnSave.setOnSafeClick(
                    LegalEntityLambda(
                        fragment,
                        1
                    )::invoke
                )
                binding.titleInput.addTextChangedAction(
                    TitleChangeListener(
                        binding,
                        fragment
                    )
                )
                binding.bodyInput.addTextChangedAction(BodyChangeListener(binding, fragment))
                binding.signatureInput.addTextChangedAction(
                    SignatureChangeListener(
                        binding,
                        fragment
                    )
                )
            }
            else -> {
                (fragment as SelectReportPeriodBottomDialog).getPeriodViewModel().getEvents()
                    .setValue(ReportPeriodEvent.PeriodSelected(
                        ReportPeriodFilter.PastMonth
                    ))
            }
        }
    }
}

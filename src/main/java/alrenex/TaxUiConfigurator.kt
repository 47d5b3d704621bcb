/*
 * Connects the controls of the tax edit layout to the dialog: the type list, the type row, the
 * percentage and name inputs, the default checkbox and the save button. Each handler keeps a
 * reference to the dialog. Some shared handler classes also get an integer argument, which is
 * passed to them unchanged.
 */
package alrenex

import app.databinding.TaxEditBinding
import app.ext.setOnSafeClick
import app.legalentity.stripe.UiEventLambda
import com.mivotor.invoices.ui.base.editor.tax.EditTaxBottomDialog
import common.BackClickListener
import handlers.DrawnCallbackHandler
import handlers.SignatureSavedHandler
import saldo.utils.view.PercentageEditText.Companion.setOnPercentageChanged

class TaxUiConfigurator(
    private val dialog: EditTaxBottomDialog
) : (TaxEditBinding) -> Unit {
    override fun invoke(binding: TaxEditBinding) {
        binding.apply {
            // A type picked in the list is sent to a DrawnCallbackHandler built for this dialog.
            typesList.adapter = TaxTypeAdapter(DrawnCallbackHandler(dialog, 1))
            vTaxType.setOnSafeClick(UiEventLambda(
                    dialog,
                    3
                )
            )
            percentageRow.apply {
                percentageView.setOnPercentageChanged(BackClickListener(dialog, 2))
                // Name text changes are heard on percentageRow itself, while percentage changes
                // come from its percentageView.
                addTextChangedListener(TaxNameChangedLambda(dialog))
            }

            defaultCheckbox.setOnCheckedChangeListener(TaxCheckedListener(dialog))

            btnSave.setOnSafeClick(SignatureSavedHandler(dialog, 1))
        }
    }
}

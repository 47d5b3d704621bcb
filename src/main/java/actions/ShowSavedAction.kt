package actions

import alrenex.TaxTypeAdapter
import androidx.lifecycle.ViewModelProvider
import app.databinding.SelectTaxBinding
import app.ext.setOnSafeClick
import com.mivotor.invoices.ui2.select_tax.SelectTaxBottomDialog
import com.mivotor.invoices.ui2.select_tax.SelectTaxViewModel
import saldo.utils.view.PercentageEditText.Companion.setOnPercentageChanged

/**
 * Wires the tax dialog's controls to its view model (the same instance the dialog gets from
 * `by viewModels()`), so the saved tax, type and inclusive flag follow what the user picks.
 */
class ShowSavedAction(
    private val dialog: SelectTaxBottomDialog
) : (SelectTaxBinding) -> Unit {
    override fun invoke(binding: SelectTaxBinding) {
        val viewModel = ViewModelProvider(dialog)[SelectTaxViewModel::class.java]
        binding.apply {
            rvTaxTypes.adapter = TaxTypeAdapter { viewModel.selectTaxType(it) }
            taxTypeRow.setOnSafeClick { viewModel.showTaxTypes() }
            etTaxName.percentageView.setOnPercentageChanged { viewModel.setRate(it) }
            etTaxName.addTextChangedListener { text, _, _, _ -> viewModel.setName(text?.toString()) }
            switchInclusive.setOnCheckedChangeListener { _, checked -> viewModel.setIncluded(checked) }
        }
    }
}

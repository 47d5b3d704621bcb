/*
 * Turns one SelectTaxUiUpdate into changes on the tax sheet's views. Each renderer is built for a
 * single update and applied by invoking it with the binding. Only the matched branches touch
 * views, so Refresh and any other update pass through the else branch with no effect.
 */
package com.mivotor.invoices.ui2.select_tax

import android.view.View
import alrenex.TaxTypeAdapter as TaxTypesAdapter
import app.databinding.SelectTaxBinding
import app.ext.hideKeyboard
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.TaxType

class SelectTaxRenderer(
    private val state: SelectTaxUiUpdate,
    private val dialog: SelectTaxBottomDialog
) : (SelectTaxBinding) -> Unit {

    // region Public Renderer Api
    override fun invoke(binding: SelectTaxBinding) {
        when(state) {
            is SelectTaxUiUpdate.TaxTypesVisible -> {
                binding.rvTaxTypes.visibility =
                    if (state.visible) View.VISIBLE else View.GONE
                binding.rvDivider.visibility =
                    if (state.visible) View.VISIBLE else View.GONE
            }
            is SelectTaxUiUpdate.TypeSelected -> {
                dialog.hideKeyboard()
                // This assumes the tax type list already has a TaxTypesAdapter attached. Any other
                // adapter, or none, makes this cast throw.
                val adapter = binding.rvTaxTypes.adapter as TaxTypesAdapter

                adapter.selectedType = state.taxType
                // Rebinds every row so the marked row follows the new selectedType.
                adapter.notifyDataSetChanged()

                // PER_ITEM hides the name field but keeps the inclusive label and switch, NONE
                // hides all three, and ON_TOTAL shows all three.
                when (state.taxType) {
                    TaxType.PER_ITEM -> {
                        // If the dialog has no context, getString is skipped and null is passed as
                        // the secondary text.
                        binding.taxTypeRow.setSecondaryText(dialog.context?.getString(R.string.tax_type_item))
                        binding.etTaxName.visibility = View.GONE
                        binding.tvTaxInclusive.visibility = View.VISIBLE
                        binding.switchInclusive.visibility = View.VISIBLE
                    }
                    TaxType.NONE -> {
                        binding.taxTypeRow.setSecondaryText(dialog.context?.getString(R.string.tax_type_none))
                        binding.etTaxName.visibility = View.GONE
                        binding.tvTaxInclusive.visibility = View.GONE
                        binding.switchInclusive.visibility = View.GONE
                    }
                    TaxType.ON_TOTAL -> {
                        binding.taxTypeRow.setSecondaryText(dialog.context?.getString(R.string.tax_type_total))
                        binding.etTaxName.visibility = View.VISIBLE
                        binding.tvTaxInclusive.visibility = View.VISIBLE
                        binding.switchInclusive.visibility = View.VISIBLE
                    }
                }
            }
            is SelectTaxUiUpdate.RateText -> {
                binding.etTaxName.percentageView.setPercentageValue(
                    state.rate,true
                )
            }
            is SelectTaxUiUpdate.NameText -> {
                binding.etTaxName.setText(state.name)
            }
            is SelectTaxUiUpdate.InclusiveChecked -> {
                binding.switchInclusive.isChecked = state.included
            }
            else -> {}
        }
    }
    // endregion
}

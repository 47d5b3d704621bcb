/*
 * Applies a single ShowSavedAction to the tax edit form: each renderer holds one action and is
 * invoked as a function of the form's binding. The action's subclass decides which views change,
 * and subclasses not matched leave the form untouched. A selected tax type also updates the type
 * list's adapter and shows or hides the name field and the inclusive switch.
 */
package com.mivotor.invoices.ui.base.editor.tax

import android.view.View
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.TaxType
import app.databinding.TaxEditBinding
import app.ext.hideKeyboard
import alrenex.TaxTypeAdapter as TaxTypesAdapter

class TaxEditRenderer(private val action: ShowSavedAction, private val dialog: EditTaxBottomDialog) :
    Function1<TaxEditBinding, Unit> {

    override fun invoke(form: TaxEditBinding) {
        when{
            action is ShowSavedAction.ListVisibilityChanged -> {
                // The list and its divider always share one visibility, and GONE takes both out of
                // the layout.
                form.rvTaxTypes.visibility = if(action.visible) View.VISIBLE else View.GONE
                form.rvDivider.visibility = if(action.visible) View.VISIBLE else View.GONE
            }

            action is ShowSavedAction.TaxTypeSelected -> {
                dialog.hideKeyboard()
                // The cast fails unless the list's adapter is a TaxTypesAdapter;
                // notifyDataSetChanged redraws every row so the highlight follows the new
                // selection.
                val adapter = form.rvTaxTypes.adapter as TaxTypesAdapter
                adapter.selectedType = action.taxType
                adapter.notifyDataSetChanged()

                // ON_TOTAL shows the name field and the inclusive switch, PER_ITEM hides only the
                // name, and NONE hides all three.
                when(action.taxType){
                    TaxType.ON_TOTAL -> {
                        form.taxTypeRow.secondaryText = dialog.context?.getString(R.string.general_expense_tax)
                        form.etTaxName.visibility = View.VISIBLE
                        form.tvTaxInclusive.visibility = View.VISIBLE
                        form.switchInclusive.visibility = View.VISIBLE
                    }
                    TaxType.PER_ITEM ->{
                        form.taxTypeRow.secondaryText = dialog.context?.getString(R.string.general_item_tax)
                        form.etTaxName.visibility = View.GONE
                        form.tvTaxInclusive.visibility = View.VISIBLE
                        form.switchInclusive.visibility = View.VISIBLE

                    } TaxType.NONE -> {
                        form.taxTypeRow.secondaryText = dialog.context?.getString(R.string.general_no_tax)
                        form.etTaxName.visibility = View.GONE
                        form.tvTaxInclusive.visibility = View.GONE
                        form.switchInclusive.visibility = View.GONE
                    }
                }
            }
            action is ShowSavedAction.PercentageChanged->{
                // The rate goes into the percentage view nested inside the name field.
                form.etTaxName.percentageView.setPercentageValue(action.percentage, true)
            }
            action is ShowSavedAction.NameChanged->{
                form.etTaxName.setText(action.name)
            }
            action is ShowSavedAction.InclusiveChanged->{
                form.switchInclusive.isChecked = action.inclusive
            }


        }

    }
}

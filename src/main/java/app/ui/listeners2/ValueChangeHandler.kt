/*
 * Builds a one-value callback where mode decides how the value is used. Mode 0 treats it as a
 * discount percentage for the edited item. Mode 1 treats it as a legal entity's new website. Other
 * modes ignore the value and call the invoice view model's onClick.
 */
package app.ui.listeners2

import com.mivotor.invoices.data.entities.DiscountType
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.base.editor.item.EditDocumentItemFragment
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment
import com.mivotor.invoices.ui2.legal_entity.create.CreateLegalEntityFragment
import utils.normalize

fun ValueChangeHandler(fragment: BindingBaseFragment<*>, mode: Int): (Any?) -> Unit {
    return {
        when (mode) {
            0 -> {
                with(fragment as EditDocumentItemFragment) {
                    // The value must be a non-null Number, or the cast throws; 15 and 15.0 both
                    // become 15.0.
                    val discount = (it as Number).toDouble()
                    with(fragment.viewModel) {
                        getDocumentItem()?.run {
                            // An item without a discount always enters this branch. The safe calls
                            // then leave the item unchanged, but it is still revalidated and
                            // recalculated.
                            if (discount != this.discount?.percentage) {
                                this.discount?.type = DiscountType.PERCENTAGE
                                this.discount?.percentage = discount
                                bindValidation(this)
                                recalculateAndBind(this)
                            }
                        }
                    }
                }
            }
            1 -> {
                // A null value stays null and clears the stored website.
                val website = (it as String?)?.normalize()
                with(fragment as CreateLegalEntityFragment) {
                    viewModel.formWebsite = website
                }
            }
            else -> {
                with(fragment as EditInvoiceFragment) {
                    viewModel.onClick()
                }
            }
        }
    }
}

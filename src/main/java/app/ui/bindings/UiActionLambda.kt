/*
 * Dispatches like its siblings, with target typed Fragment and cast further per branch. Source 1
 * and the fallback configure views: the first wires a discount editor's price and percentage rows,
 * the second the four buttons of the payment manage screen, mostly to lambda classes built on the
 * same fragment. Other branches go back on the signature screen, choose recent files in the image
 * dialog, or store the first address line.
 */
package app.ui.bindings

import androidx.fragment.app.Fragment
import com.mivotor.invoices.ui.base.editor.discount.EditDiscountBottomDialog
import com.mivotor.invoices.ui.base.editor.image_dialog.ChooseImageBottomDialog
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsFragment
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage.StripeIntegrationManageFragment
import com.mivotor.invoices.ui2.select_signature.SelectSignatureFragment
import app.databinding.PriceAndPercentageBinding
import databinding.StripeIntegrationManageBinding
import app.ui.editors.EditorActionLambda
import app.ui.editors.EditorAmountLambda
import app.ui.editors.EditorValueLambda
import app.ext.setOnSafeClick
import app.legalentity.businessdetails.FragmentActionLambda
import saldo.utils.entities.AmountFormat
import saldo.utils.view.PercentageEditText
import saldo.utils.view.PriceEditText

public class UiActionLambda(
    public val target: Fragment,
    public val source: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (source) {
            0 -> {
                val tt = target

                tt as SelectSignatureFragment
                tt.viewModel.onBackPressed()
            }
            1 -> {
                val tt = target

                p1 as PriceAndPercentageBinding
                // The cast inside the argument smart-casts tt to the discount dialog for the rest
                // of the branch.
                p1.btnSave.setOnSafeClick(EditorActionLambda(tt as EditDiscountBottomDialog, 0))
                val priceView = p1.priceRow.priceView
                // Formatting is bound to priceView before its amount format is set from the
                // dialog's current format.
                PriceEditText.bindFormatPrice(priceView, tt.formatPrice)
                val format: AmountFormat = tt.getCurrentAmountFormat()
                priceView.amountFormat = format
                // A new EditorValueLambda is built on every percentage change and called with the
                // new value.
                p1.percentageRow.percentageView.percentageChangedListener = { EditorValueLambda(tt, 0)(it) }
                p1.priceRow.priceView.setOnPriceChangedListener(EditorAmountLambda(tt, 0))
            }
            2 -> {
                val tt = target

                tt as ChooseImageBottomDialog
                tt.setResultKeys(tt, "ImageEditor.RECENT_FILES_ACTION", "ImageEditor.KEY")
            }
            // The field is marked changed before the new first address line, which may be null, is
            // stored.
            3 -> {
                val tt = target
                val value = p1 as String?

                tt as EditLegalEntityBusinessDetailsFragment
                val model = tt.viewModel
                model.onFieldChanged()
                model.formAddressLine1 = value
            }
            else -> {
                val tt = target

                p1 as StripeIntegrationManageBinding
                // The close, learn-more and disconnect buttons use three different lambda classes,
                // all with source 3.
                p1.btnSave.setOnSafeClick(FragmentActionLambda(tt as StripeIntegrationManageFragment, 1))
                p1.btnTopBarClose.setOnSafeClick(EditorActionLambda(tt, 3))
                p1.btnStripeLearnMore.setOnSafeClick(EditorValueLambda(tt, 3))
                p1.btnDisconnectStripe.setOnSafeClick(EditorAmountLambda(tt, 3))
            }
        }
    }
}

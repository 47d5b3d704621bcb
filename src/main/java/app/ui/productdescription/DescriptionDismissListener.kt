/*
 * Dialog button listener that closes the dialog, then sends SubmitAction to the product
 * description view model's action channel.
 */
package app.ui.productdescription

class DescriptionDismissListener(
    val fragment: com.mivotor.invoices.ui2.legal_entity.edit.product_description.EditLegalEntityProductDescriptionFragment,
) : android.content.DialogInterface.OnClickListener {

    override fun onClick(di: android.content.DialogInterface?, which: Int) {
        // Non-null assertion: a null dialog throws before anything is sent.
        di!!.dismiss()
        fragment.viewModel.actionChannelLazy.value.send(com.mivotor.invoices.ui2.legal_entity.edit.product_description.ProductDescriptionAction.SubmitAction.INSTANCE)
    }
}

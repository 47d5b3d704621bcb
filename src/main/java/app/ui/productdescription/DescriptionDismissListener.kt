package app.ui.productdescription

class DescriptionDismissListener(
    val fragment: com.mivotor.invoices.ui2.legal_entity.edit.product_description.EditLegalEntityProductDescriptionFragment,
) : android.content.DialogInterface.OnClickListener {

    override fun onClick(di: android.content.DialogInterface?, which: Int) {
        // A null dialog throws here, before SubmitAction is sent; dismissal always comes first.
        di!!.dismiss()
        ((fragment.getViewModel().actionChannelLazy.value as app.viewmodel.SingleLiveEvent<com.mivotor.invoices.ui2.legal_entity.edit.product_description.ProductDescriptionAction>)).send(com.mivotor.invoices.ui2.legal_entity.edit.product_description.ProductDescriptionAction.SubmitAction)
    }
}

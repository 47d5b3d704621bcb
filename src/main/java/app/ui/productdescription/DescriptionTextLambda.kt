package app.ui.productdescription

class DescriptionTextLambda(
    val fragment: com.mivotor.invoices.ui2.legal_entity.edit.product_description.EditLegalEntityProductDescriptionFragment,
) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        val viewModel = fragment.getViewModel()
        val m = com.mivotor.invoices.ui2.legal_entity.edit.product_description.EditLegalEntityProductDescriptionViewModel.properties
        // Every text change marks the form as changed, then stores the new text; p must be a
        // String.
        viewModel.formChangedProperty.setValue(viewModel, m[0], true)
        viewModel.formProductDescriptionProperty.setValue(viewModel, m[1], (p as kotlin.String))
        return Unit
    }
}

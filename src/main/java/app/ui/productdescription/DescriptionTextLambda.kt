/*
 * Text-change callback: sets formChanged and stores the new text as formProductDescription on the
 * fragment's view model.
 */
package app.ui.productdescription

class DescriptionTextLambda(
    val fragment: com.mivotor.invoices.ui2.legal_entity.edit.product_description.EditLegalEntityProductDescriptionFragment,
) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        val viewModel = fragment.viewModel
        viewModel.formChanged = true
        // A non-String argument throws here; null is stored as null.
        viewModel.formProductDescription = p as kotlin.String?
        return Unit
    }
}

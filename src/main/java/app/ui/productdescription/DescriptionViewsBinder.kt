package app.ui.productdescription

class DescriptionViewsBinder(
    val fragment: com.mivotor.invoices.ui2.legal_entity.edit.product_description.EditLegalEntityProductDescriptionFragment,
) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        val binding = p as app.databinding.IconEditBinding
        // Text edits go to the view model; both button handlers are built from this fragment with
        // kind 2.
        app.di.AppUtils.bindTextWatcher(binding.etProductDescription, app.ui.productdescription.DescriptionTextLambda(fragment))
        app.ext.setOnSafeClick(binding.btnClose, app.report.sales.CloseClickLambda(fragment, 2))
        app.ext.setOnSafeClick(binding.btnSave, app.report.sales.SwitchAction(fragment, 2))
        return Unit
    }
}

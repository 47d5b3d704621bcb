/*
 * Wires an IconEditBinding for the product description screen: edits to editText go through
 * DescriptionTextLambda, and the icon and action button get click handlers built around the same
 * fragment.
 */
package app.ui.productdescription

import app.ext.setOnSafeClick

class DescriptionViewsBinder(
    val fragment: com.mivotor.invoices.ui2.legal_entity.edit.product_description.EditLegalEntityProductDescriptionFragment,
) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        // The argument must be an IconEditBinding, or the cast throws.
        val binding = p as app.databinding.IconEditBinding
        app.di.AppUtils.bindTextWatcher(binding.editText) { app.ui.productdescription.DescriptionTextLambda(fragment)(it) }
        binding.iconView.setOnSafeClick(app.report.sales.CloseClickLambda(fragment, 2)::invoke)
        binding.actionButton.setOnSafeClick(app.report.sales.SwitchAction(2, fragment))
        return Unit
    }
}

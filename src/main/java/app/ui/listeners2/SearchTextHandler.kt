/*
 * Text-change callback that stores the field's current text as the tax name via updateTax. The
 * start, before and count arguments are ignored.
 */
package app.ui.listeners2

import com.mivotor.invoices.ui.base.editor.item.EditDocumentItemFragment

internal class SearchTextHandler(
    private val fragment: EditDocumentItemFragment,
) : Function4<CharSequence?, Int, Int, Int, Unit> {
    override fun invoke(
        chars: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
        fragment.viewModel.updateTax { name = chars?.toString() }
    }
}

/*
 * Analytics property callback: casts its argument to EventProperties and adds the view model's
 * documentTypeName paired with "document". Any other argument type throws.
 */
package listeners

import com.mivotor.invoices.ui.base.editor.general.EditGeneralViewModel
import kotlin.jvm.internal.Lambda

class SendDocumentEventAction(
    @JvmField val model: EditGeneralViewModel,
) : Lambda<Any?>(1), kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val args = p1 as analytics.EventProperties
        args.put((model.documentTypeName), "document")
        return Unit
    }
}

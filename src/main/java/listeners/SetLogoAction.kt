/*
 * Holds two unrelated callbacks selected by kind. Kind 0 tags EventProperties with the document
 * type of the EditGeneralViewModel held in value. Any other kind writes value, as a String?, into
 * a LegalEntity's logo.
 */
package listeners

import kotlin.jvm.internal.Lambda

class SetLogoAction(
    @JvmField val value: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val args = p1 as analytics.EventProperties
                args.put(((value as com.mivotor.invoices.ui.base.editor.general.EditGeneralViewModel).documentTypeName), "document")
            }
            else -> {
                val details = p1 as com.mivotor.invoices.data.entities.LegalEntity
                details.logo = value as String?
            }
        }
        return Unit
    }
}

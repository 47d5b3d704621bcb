/*
 * Handles the general editor's close button (kind 0) by running SaveGeneralCoroutine's save
 * through launchOnMain. Any other kind makes the legal-entity editor post ShowDetails for its
 * entity id. The clicked view passed as p1 is never read.
 */
package listeners

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.base.editor.general.SaveGeneralCoroutine
import kotlin.jvm.internal.Lambda

class EditClickHandler(
    @JvmField val fragment: BindingBaseFragment<*>,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val viewModel = (fragment as com.mivotor.invoices.ui.base.editor.general.EditGeneralFragment).viewModel
                // The save starts on the main thread (it posts events); its lookups switch to IO.
                viewModel.launchOnMain { SaveGeneralCoroutine(viewModel).save() }
            }
            else -> {
                // As in the sibling handlers, a non-zero kind requires an EditLegalEntityFragment,
                // or the cast throws.
                val args = (fragment as com.mivotor.invoices.ui2.legal_entity.edit.EditLegalEntityFragment).viewModel
                args.events.setValue(com.mivotor.invoices.ui2.legal_entity.edit.EditLegalEntityEvent.ShowDetails(args.legalEntityId))
            }
        }
        return Unit
    }
}

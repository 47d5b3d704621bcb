/*
 * When invoked, sends a Loaded state with a null argument through the object held in the preview
 * logo view model's events.
 */
package app.preview.logo

import com.mivotor.invoices.ui2.preview_logo.PreviewLogoFragment
import com.mivotor.invoices.ui2.preview_logo.PreviewLogoState

class PreviewLogoInitializer(
    private val fragment: PreviewLogoFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.events.value.send(PreviewLogoState.Loaded(null))
    }
}

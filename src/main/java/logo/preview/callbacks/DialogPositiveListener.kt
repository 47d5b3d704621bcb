/*
 * When invoked, this callback calls setFragmentResultKeys on the held LogoPreviewFragment with a
 * fixed delete-action key and a fixed result key.
 */
package logo.preview.callbacks

import com.mivotor.invoices.ui.logo_preview.LogoPreviewFragment

class DialogPositiveListener(
    private val fragment: LogoPreviewFragment
) : () -> Unit {
    override fun invoke() {
        with(fragment) { setFragmentResultKeys(
            "ImageEditor.DELETE_ACTION",
            "ImageEditor.KEY"
        ) }
    }
}

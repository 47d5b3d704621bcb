package editor

import androidx.navigation.fragment.findNavController
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.editor.share_preview.PreviewShareFragment

/**
 * Click on an editor screen's Edit button; type picks the screen (3: the share preview, which
 * opens the message editor of the same share graph).
 */
class EditClickLambda(
    private val model: Any,
    private val type: Int,
) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        when (type) {
            3 -> (model as PreviewShareFragment).findNavController().navigate(R.id.editShareFragment)
        }
    }
}

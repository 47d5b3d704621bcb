/*
 * For kind 0, the selected file-type string is returned to RecentFilesFragment as a fragment
 * result under "ImageEditor.KEY". For any other kind, the argument is unpacked as an androidx Pair
 * of nullable Longs, and target is called only when both values are non-null.
 */
package ui.recent.photos

import com.mivotor.invoices.ui.base.BaseFragment
import com.mivotor.invoices.ui.base.editor.image_dialog.recent.RecentFilesFragment
import androidx.core.util.Pair as d_2

/**
 * Shared callback; [kind] selects what is done with [target].
 */
class FileSelectionCallback(val target: Any, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                val target: BaseFragment = target as RecentFilesFragment
                target.setFragmentResultValue(target, "ImageEditor.FILE_TYPE_EXTRA", p0 as String, "ImageEditor.KEY")
            }
            else -> {
                val data = p0 as d_2<*, *>
                // If either half is null, the call is skipped without notice.
                val first = data.first as Long?
                if (first != null) {
                    val second = data.second as Long?
                    if (second != null) {
                        (target as (Long, Long) -> Unit).invoke(first, second)
                    }
                }
            }
        }
    }
}

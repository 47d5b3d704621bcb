package semantics

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

/** Sets the semantics an image-like node reports: its label and its role by Compose's role index. */
object SemanticsHelper {
    private val roles = listOf(Role.Button, Role.Checkbox, Role.Switch, Role.RadioButton, Role.Tab, Role.Image, Role.DropdownList)

    @JvmStatic fun setLabel(scope: SemanticsPropertyReceiver, label: String) {
        scope.contentDescription = label
    }

    @JvmStatic fun setType(scope: SemanticsPropertyReceiver, type: Int) {
        scope.role = roles[type]
    }
}

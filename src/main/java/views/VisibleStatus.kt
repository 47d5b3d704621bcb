package views

import android.view.View
import ui.util.setVisible

/** Shows or hides a view in the infix form the editors use: `divider editVisibleStatus shown`. */
infix fun View.editVisibleStatus(visible: Boolean) = setVisible(visible)

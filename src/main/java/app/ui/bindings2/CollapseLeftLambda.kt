/*
 * Stateless callback that collapses the given manager's selection leftward.
 */
package app.ui.bindings2

import app.text.selection.SelectionManager

object CollapseLeftLambda : Function1<SelectionManager, Unit> {
    override fun invoke(manager: SelectionManager) {
        manager.collapseLeft()
    }
}

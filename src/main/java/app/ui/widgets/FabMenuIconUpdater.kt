/*
 * Resets the menu's main button image to its configured icon resource when invoked.
 */
package app.ui.widgets

import saldo.utils.view.FloatingActionMenu

class FabMenuIconUpdater(private val menu: FloatingActionMenu) : () -> Unit {
    override fun invoke() {
        menu.mainButton.setImageResource(menu.mainButtonIconRes)
    }
}

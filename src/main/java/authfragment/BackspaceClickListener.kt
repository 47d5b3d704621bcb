/*
 * Removes the last digit of the confirmation code and resubmits it with source "input", e.g.
 * "1234" becomes "123"; an empty code submits nothing.
 */
package authfragment

import android.view.View
import com.mivotor.invoices.ui.main.auth.AuthFragment

class BackspaceClickListener(private val fragment: AuthFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val vm = fragment.viewModel
        val current = vm.getCode()
        val hasCode = current.isNotEmpty()
        val shouldRemove = hasCode
        if (shouldRemove) {
            val dropped = vm.getCode().dropLast(1)
            vm.submitConfirmationCode(dropped, "input")
        }
    }
}

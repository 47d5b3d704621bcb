/*
 * Each click appends the digit "0" to the confirmation code through the auth view model.
 */
package authfragment

import android.view.View
import com.mivotor.invoices.ui.main.auth.AuthFragment

class Digit0ClickListener(private val fragment: AuthFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.appendDigit("0")
    }
}

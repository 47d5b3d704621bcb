package authui

import authfragment.ClearErrorRunnable
import authfragment.ShowErrorRunnable
import com.mivotor.invoices.ui.main.auth.AuthViewModel
import io.reactivex.functions.Action

/**
 * The resend countdown's end: kind 0 (disposed) sets the resend button back, kind 1 (completed)
 * enables it.
 */
class ResendTimerAction(private val model: AuthViewModel, private val kind: Int) : Action {
    override fun run() = if (kind == 0) ClearErrorRunnable(model).run() else ShowErrorRunnable(model).run()
}

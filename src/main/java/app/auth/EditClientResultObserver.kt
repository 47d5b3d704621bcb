/*
 * Wraps one target for two roles. As an RxJava Function, it calls target and casts the result to
 * List. As an activity-result callback, true confirms through the fragment's view model, false
 * shows the discard dialog, and anything else is ignored.
 */
package app.auth

import androidx.activity.result.ActivityResultCallback
import com.mivotor.invoices.ui.main.more.clients.edit.EditClientFragment
import io.reactivex.rxjava3.functions.Function

class EditClientResultObserver(private val target: Any) : Function<Any, Any>, ActivityResultCallback<Any?> {
    override fun apply(obj: Any): Any = (target as (Any?) -> Any?)(obj) as List<*>

    override fun onActivityResult(result: Any?) {
        if (result == true) {
            (target as EditClientFragment).viewModel.onConfirmed()
        } else if (result == false) {
            (target as EditClientFragment).showDiscardDialog()
        }
    }

}

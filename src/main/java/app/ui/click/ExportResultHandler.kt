/*
 * Handles the result of the CSV export picker. A null Uri posts an ExportFailed event and tracks
 * the failure. Any other Uri launches an export job with that Uri on the fragment's view model.
 * The same object also acts as a mapper that forwards its argument to target.
 */
package app.ui.click

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import analytics.EmptyPropertiesBlock
import com.mivotor.invoices.ui.main.more.settings.account.ExportAccountLambda
import com.mivotor.invoices.ui.main.more.settings.account.ManageAccountEvent
import com.mivotor.invoices.ui.main.more.settings.account.ManageAccountFragment
import io.reactivex.functions.Function as ResultMapper
import saldo.auth.sso.entities.auth.AuthResult
import kotlin.jvm.functions.Function1

/**
 * Handles the CSV export document result; also maps a value to an [AuthResult] through the wrapped function.
 */
class ExportResultHandler(val target: Any) : ActivityResultCallback<Uri?>, ResultMapper<Any?, AuthResult> {
    override fun onActivityResult(uri: Uri?) {
        val viewModel = (target as ManageAccountFragment).viewModel

        if (uri == null) {
            viewModel.events().setValue(ManageAccountEvent.ExportFailed)
            viewModel.analytics.track("manageAccount_export_fail", EmptyPropertiesBlock)
        } else {
            viewModel.launch(
                ExportAccountLambda(viewModel = viewModel, uri = uri)
            )
        }
    }

    /**
     * For apply, target must be a Function1, while onActivityResult needs it to be a
     * ManageAccountFragment, so each instance serves only one role and the other call throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): AuthResult = (target as Function1<Any?, AuthResult>).invoke(t)
}

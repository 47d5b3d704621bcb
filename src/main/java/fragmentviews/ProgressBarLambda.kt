/*
 * Lambda whose action depends on kind. With 0 it builds a small ProgressBar, using target as a
 * Context. With any other value it reloads the PayPal manage fragment's view model and returns
 * Unit. If target does not fit kind, the cast throws.
 */
package fragmentviews

import android.content.Context
import android.widget.ProgressBar
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.PayPalIntegrationManageFragment

class ProgressBarLambda(private val target: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> ProgressBar(target as Context, null, android.R.attr.progressBarStyleSmall)
        else -> {
            val fragment = target as PayPalIntegrationManageFragment
            fragment.viewModel.reload()
            Unit
        }
    }
}

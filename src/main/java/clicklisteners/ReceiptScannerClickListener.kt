package clicklisteners

import com.mivotor.invoices.ui.main.MainEvent
import com.mivotor.invoices.ui.main.more.MoreFragment
import launcher.AppLaunchTarget

/**
 * The More menu's receipt scanner button: asks the main screen to switch to the receipt scanner
 * app, as the finance app button does for its app.
 */
class ReceiptScannerClickListener(
    private val fragment: Any,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(v: Any?) {
        val f = fragment as MoreFragment
        f.mainViewModel.events.value = MainEvent.SetApp(AppLaunchTarget.ReceiptScannerApp)
    }
}

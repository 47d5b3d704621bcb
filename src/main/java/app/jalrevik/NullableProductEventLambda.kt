/*
 * Passes event.put a short code for the launch target together with "product". A null target gives
 * "unknown"; for example, MileageTrackerApp gives "MT".
 */
package app.jalrevik

class NullableProductEventLambda(private val product: launcher.AppLaunchTarget?) :
    Function1<analytics.EventProperties, Unit> {
    override operator fun invoke(event: analytics.EventProperties) {
        event.put(when (product) {
            null -> "unknown"
            launcher.AppLaunchTarget.InvoiceMakerApp -> "IM"
            launcher.AppLaunchTarget.ReceiptScannerApp -> "RS"
            launcher.AppLaunchTarget.MileageTrackerApp -> "MT"
            launcher.AppLaunchTarget.FinanceApp -> "SF"
        }, "product")
    }
}

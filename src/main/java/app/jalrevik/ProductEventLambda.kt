/*
 * Uses the same product codes as NullableProductEventLambda, but the target is non-null, so there
 * is no "unknown" case; for example, FinanceApp passes "SF" with "product" to event.put.
 */
package app.jalrevik

class ProductEventLambda(private val product:launcher.AppLaunchTarget):Function1<analytics.EventProperties, Unit>{
    override operator fun invoke(event:analytics.EventProperties) {
        event.put(when(product) {
            launcher.AppLaunchTarget.InvoiceMakerApp -> "IM"
            launcher.AppLaunchTarget.ReceiptScannerApp -> "RS"
            launcher.AppLaunchTarget.MileageTrackerApp -> "MT"
            launcher.AppLaunchTarget.FinanceApp -> "SF"
        },"product")
    }
}

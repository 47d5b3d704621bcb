/*
 * Logs any new-purchase error, with its throwable, through AuthModule's error log.
 */
package app.billing

import app.auth.AuthModule

internal val purchaseErrorHandler: (Throwable) -> Unit = {
    AuthModule.logError("PurchaseModule new purchase error", it)
}

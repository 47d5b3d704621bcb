package app.brisanex

import app.auth.AuthModule
import app.billing.SsoAuthManager
import kotlinx.coroutines.runBlocking
import saldo.auth.entities.AuthSession
import java.util.concurrent.Callable

/**
 * The steps PurchaseUpdates turns into singles: each runs one module update when subscribed.
 */
internal class CommonStateUpdate : Callable<Boolean> {
    override fun call(): Boolean {
        AuthModule.updateCommonState()
        return true
    }
}

/** Stores the purchases Play holds; false when billing is not ready. */
internal class RestoredPurchaseUpdate : Callable<Boolean> {
    override fun call(): Boolean = runBlocking { PurchaseUpdates.billingLazy.value.processPurchases() }
}

internal class PurchaseLiveDataUpdate : Callable<Boolean> {
    override fun call(): Boolean {
        runBlocking { AuthModule.updatePurchaseState() }
        return true
    }
}

/** Whether purchases go to the SSO: only for a signed-in user. */
internal class SendPurchasesToSSO : Callable<Boolean> {
    override fun call(): Boolean =
        (SsoAuthManager.getAuthState()?.authSession ?: AuthSession.LOCAL) != AuthSession.LOCAL
}

/** Reads or makes the device UUID, then publishes the auth state. */
internal class DeviceUuidSupplier : Callable<Boolean> {
    override fun call(): Boolean {
        DeviceIdProvider.getOrCreateDeviceUuid()
        AuthModule.updateAuthState()
        return true
    }
}

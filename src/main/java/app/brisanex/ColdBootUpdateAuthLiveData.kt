/*
 * Cold-boot step that logs and returns a SingleFromCallable around DeviceUuidSupplier; the input
 * is ignored and the supplier runs only on subscription.
 */
package app.brisanex

import app.auth.AuthModule
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable as f_2

internal object ColdBootUpdateAuthLiveData : Function1<Boolean, Any?> {
    override fun invoke(it: Boolean): Any? {
        AuthModule.logInfo("UpdateModulesState: coldBootFlow: updateAuthLiveData()")
        val obj = f_2(DeviceUuidSupplier())
        return obj
    }
}

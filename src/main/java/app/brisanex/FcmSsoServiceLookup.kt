/*
 * Initializer for FcmTokenUpdater's lazy field; it returns SsoServicesModule.apiSsoService when
 * first read.
 */
package app.brisanex

import app.remote.SsoServicesModule
import saldo.auth.sso.ApiSsoService

internal object FcmSsoServiceLookup : Function0<ApiSsoService> {
    override fun invoke(): ApiSsoService {
        return SsoServicesModule.apiSsoService
    }
}

/*
 * Lazily exposes the SSO API service and local storage. Each is read from its module or holder on
 * first access and then reused.
 */
package app.brisanex

import app.remote.SsoServicesModule
import app.storage.LocalStorage
import storage.StorageHolder
import saldo.auth.sso.ApiSsoService

internal object AppServices {
    val ssoService: ApiSsoService by lazy {
        return@lazy SsoServicesModule.apiSsoService
    }

    val localStorage: LocalStorage by lazy {
        return@lazy StorageHolder.localStorage
    }
}

/*
 * Keeps a lazily provided support email controller for API calls made through ApiCallHelper.
 */
package app.support

import dagger.Lazy
import app.network.rx.ApiCallHelper
import saldo.auth.api.controllers.SupportEmailController

class SupportEmailRepository(val apiProvider: Lazy<SupportEmailController>) :
    ApiCallHelper()

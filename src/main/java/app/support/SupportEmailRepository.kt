package app.support

import N7.a_2
import app.network.rx.ApiCallHelper
import saldo.auth.api.controllers.SupportEmailController

/**
 * Holds the controller as given; all other behaviour comes from ApiCallHelper.
 */
class SupportEmailRepository(val supportEmailController: a_2<SupportEmailController>) :
    ApiCallHelper()

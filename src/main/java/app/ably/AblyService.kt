package app.ably

import saldo.auth.sso.api.ably.AblyController

/**
 * Holds the realtime controller for the features that will use it.
 */
class AblyService(val ablyController: AblyController)

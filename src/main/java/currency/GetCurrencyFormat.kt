package currency

import javax.inject.Inject

/**
 * Stand-in: the stored currency format of the settings (0 = symbol before the amount, 1 = after).
 * No store of it is in the app, so it answers the default, 0.
 */
class GetCurrencyFormat @Inject constructor() {
    operator fun invoke(): Int = 0
}

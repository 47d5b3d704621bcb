/*
 * Holds the AccountRepository that UnsubscribeFromDeviceTopic updates; the Context is accepted but
 * not kept.
 */
package app.startup

import android.content.Context
import data.dao.AccountRepository

class UnsubscribeDependencies(
    context: Context,
    val accountRepository: AccountRepository,
)

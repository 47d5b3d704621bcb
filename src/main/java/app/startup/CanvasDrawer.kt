package app.startup

import android.content.Context
import data.dao.AccountRepository

/**
 * Holds the AccountRepository that SubscribeToDeviceTopic stores the subscription in.
 */
class CanvasDrawer {
    val target: Any

    /**
     * ctx is ignored; only the repository is kept.
     */
    constructor(ctx: Context, accountRepository: AccountRepository) {
        this.target = accountRepository
    }
}

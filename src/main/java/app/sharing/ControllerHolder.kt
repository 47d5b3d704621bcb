package app.sharing

import data.dao.AccountRepository
import share.ShareController2

/**
 * Holds either an account repository or a share controller.
 */
class ControllerHolder {
    /**
     * Typed as Any, so every reader must cast to the kind the constructor stored.
     */
    val controller: Any

    constructor(accountRepository: AccountRepository) {
        controller = accountRepository
    }

    constructor(controller: ShareController2) {
        this.controller = controller
    }
}

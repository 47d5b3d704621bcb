package app.tutorial

import android.content.Context
import data.dao.AccountRepository

class IndustryLoaderHolder {

    // Holds the repository or the context, depending on the constructor
    @JvmField
    val source: Any

    /** The source read as the context (the industry lookups) or as the repository (sign-in). */
    val context: Any get() = source
    val accountRepository: Any get() = source

    constructor(accountRepository: AccountRepository) {
        source = accountRepository
    }

    constructor(ctx: Context) {
        source = ctx
    }
}

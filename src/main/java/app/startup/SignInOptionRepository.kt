/*
 * Holder that passes an account repository to SignInOptionRequest.
 */
package app.startup

import data.dao.AccountRepository

class SignInOptionRepository internal constructor(val accountRepository:AccountRepository)

package accounting.remote

import saldo.auth.sso.api.accountings.AccountingsController

/**
 * The remote side of the accounting entities: the SSO controller that lists them.
 */
class AccountingEntityRemote(val controller: AccountingsController)

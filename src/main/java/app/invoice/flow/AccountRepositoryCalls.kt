package app.invoice.flow

import data.dao.AccountRepository

// The names AccountCountLambda and AccountLoadLambda call the account settings store by.

/** How many accounts this device's settings store holds: none before the first start, else one. */
suspend fun AccountRepository.countAccounts(): Int = if (isNew()) 0 else 1

/** Loads the account's stored state (its tutorial). */
suspend fun AccountRepository.loadAccount() = getTutorial()

/*
 * Carries the MigrationState that MinutesCheckCallable reads the last run time from.
 */
package app.auth2

import data.dao.MigrationState

class LocalAppHolder(
    val localAppRepository: MigrationState
)

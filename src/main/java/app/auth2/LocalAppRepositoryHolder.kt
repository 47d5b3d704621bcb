/*
 * Holder that carries only the migration-state repository given to it.
 */
package app.auth2

import data.dao.MigrationState

class LocalAppRepositoryHolder(
    val localAppRepository: MigrationState,
)

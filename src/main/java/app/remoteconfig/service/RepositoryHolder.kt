/*
 * Carries the in-app update config store that ApplyConfigLambda writes into.
 */
package app.remoteconfig.service

import data.dao.InAppUpdateConfigStore

class RepositoryHolder(val remoteConfigRepository: InAppUpdateConfigStore)

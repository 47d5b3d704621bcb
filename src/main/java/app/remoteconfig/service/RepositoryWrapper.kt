/*
 * Carries the in-app update config store that LoadConfigCallable reads from.
 */
package app.remoteconfig.service

import data.dao.InAppUpdateConfigStore

class RepositoryWrapper(val remoteConfigRepository: InAppUpdateConfigStore)

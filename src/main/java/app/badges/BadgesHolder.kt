/*
 * Wraps a Keyed repository and exposes it as a read-only property.
 */
package app.badges

import data.dao.Keyed

class BadgesHolder(val badgesRepository: Keyed)

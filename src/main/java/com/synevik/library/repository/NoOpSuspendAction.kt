/*
 * Suspend action that takes the same scope argument and does nothing.
 */
package com.synevik.library.repository

import wi.e0_2

class NoOpSuspendAction {
    suspend operator fun invoke(scope: e0_2) {
        // no-op
    }
}

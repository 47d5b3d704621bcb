/*
 * Stores either an ItemsOrEstimatesHolder or a WorkDatabase as an untyped source, which callers
 * must cast back to the type they expect.
 */
package estimate.html

import androidx.work.impl.WorkDatabase

class InvoiceNumberSource {

    val source: Any

    constructor(holder: ItemsOrEstimatesHolder) {
        source = holder
    }

    constructor(workDatabase: WorkDatabase) {
        source = workDatabase
    }
}

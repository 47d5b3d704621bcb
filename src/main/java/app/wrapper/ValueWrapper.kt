package app.wrapper

import numbering.AppNumberProvider

/**
 * The public constructor funnels into the private one, so value is the number provider.
 */
class ValueWrapper private constructor(val value: Any?) {

    constructor(getNextNumber: AppNumberProvider): this(getNextNumber as Any) {    }
}

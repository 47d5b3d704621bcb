package app.wrapper

import androidx.viewpager2.widget.c_2
import numbering.AppNumberProvider

/**
 * Both public constructors funnel into the private one, so value is either a number provider or a
 * possibly null widget.
 */
class ValueWrapper private constructor(val value: Any?) {

    constructor(getNextNumber: AppNumberProvider): this(getNextNumber as Any) {    }

    constructor(widget: c_2?): this(widget as Any?) {}
}

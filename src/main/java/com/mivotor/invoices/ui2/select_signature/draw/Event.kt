package com.mivotor.invoices.ui2.select_signature.draw

/**
 * One-shot events of the drawing screen, as DrawSignatureActivity handles them.
 */
sealed class Event {
    /** The pad is wiped. */
    object Cleared : Event()

    /** The drawing was stored; value is its image URL (null when none came back). */
    class Saved(val value: String?) : Event()

    /** The screen closes without a result. */
    object Started : Event()
}

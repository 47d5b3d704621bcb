/*
 * A zero-argument function that returns Unit and has no effect; INSTANCE is the shared copy.
 */
package listeners

import kotlin.jvm.internal.Lambda

/**
 * Action to do nothing.
 */
class NoOpAction(arity: Int) : Lambda<Any?>(arity), kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = NoOpAction(0)
    }
}

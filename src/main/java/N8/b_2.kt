/*
 * Three-argument function reference bound to c_2's register method. It completes the second
 * argument with Unit at once when the first argument's delay is not positive. Otherwise it
 * schedules a_2 through S_2.b(context).w and passes the result to c.
 */
package N8

import E8.S_2
import kotlin.jvm.internal.FunctionReferenceImpl

class b_2(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(
    arity,
    owner,
    name,
    signature,
    flags,
), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val onTimeout = p1 as c_2
        val select = p2 as f_2<*>
        val timeMillis = onTimeout.a
        // A delay of 0L or less, such as -5L, skips scheduling entirely.
        if (timeMillis <= 0L) {
            select.a(Unit)
        } else {
            val action = a_2(select, onTimeout)
            select as e_2<*>
            val context = select.context
            select.c(S_2.b(context).w(timeMillis, action, context))
        }
        return Unit
    }

    companion object {
        /**
         * Single shared instance, built with arity 3 and the register signature shown.
         */
        val c = b_2(
            3,
            c_2::class.java,
            "register",
            "register(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V",
            0,
        )
    }
}

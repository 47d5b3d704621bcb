/*
 * Shared G_2 markers, each built from its own name string, plus a three-argument lambda that
 * ignores its arguments and returns null.
 */
package N8

import J8.G_2
import kotlin.jvm.internal.Lambda

public object g_2 {
    val a_5: Lambda<Any?> = object :
        Lambda<Any?>(3), Function3<f_2<*>, Any?, Any?, Any?> {
        override fun invoke(select: f_2<*>, clause: Any?, element: Any?): Any? = null
    }
    val b: G_2 = G_2("STATE_REG")
    val c: G_2 = G_2("STATE_COMPLETED")
    val d: G_2 = G_2("STATE_CANCELLED")
    val e: G_2 = G_2("NO_RESULT")
    val f: G_2 = G_2("PARAM_CLAUSE_0")
}

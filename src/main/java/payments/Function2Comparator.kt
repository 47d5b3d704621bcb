/*
 * Adapts a two-argument Int function, such as PaymentMethodOrder.instance, into a Java Comparator.
 */
package payments

import java.util.Comparator

class Function2Comparator(val function: (Any?, Any?) -> Int) : Comparator<Any?> {
    override fun compare(o: Any?, o1: Any?) = function(o, o1)
}

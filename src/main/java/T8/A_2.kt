/*
 * Memoizes the compute function per Java class in a concurrent map, so later lookups for a class
 * skip computing.
 */
package T8

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

internal class A_2<T : Any>(compute: (KClass<*>) -> P8.b_2<T>) : E0_2<T> {

  val a: (KClass<*>) -> P8.b_2<T> = compute

  val b = ConcurrentHashMap<Class<*>, m_2<T>>()

  override fun a(key: KClass<Any>): P8.b_2<T> {
    val k = key.java
    val cached = b[k]
    if (cached == null) {
      val possible = m_2<T>(a.invoke(key))
      // Racing threads may both compute, but putIfAbsent keeps whichever was stored first, and
      // every caller returns that one.
      val putIfAbsent = b.putIfAbsent(k, possible)
      return (if (putIfAbsent != null) putIfAbsent else possible).a
    } else {
      return cached.a
    }
  }

}

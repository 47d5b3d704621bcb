/*
 * Builds arrays of a reference element type through an ArrayList builder. g copies an incoming
 * array into a list, i inserts an element at a given position, and h turns the finished list back
 * into an array.
 */
package T8

import kotlin.reflect.KClass

@PublishedApi
internal class B0_2<ElementKlass : Any, Element : ElementKlass>(kClass: KClass<ElementKlass>, eSerializer: P8.b_2<Element>) : y_2<Element, Any?, Any?>(eSerializer) {

  val c = d_2(eSerializer.descriptor)

  val b: KClass<ElementKlass> = kClass

  override fun a(): ArrayList<Element> = arrayListOf()

  override val descriptor: R8.f_2
    get() = c


  override fun b(collection: Any?): Int {
    return (collection as ArrayList<*>).size
  }

  @Suppress("UNCHECKED_CAST")
  override fun c(collection: Any?): Iterator<Element> {
    return (collection as Array<Element>).iterator()
  }

  override fun d(collection: Any?): Int {
    return (collection as Array<*>).size
  }

  @Suppress("UNCHECKED_CAST")
  override fun g(values: Any?): Any? {
    return ArrayList((values as Array<Element>).asList())
  }

  @Suppress("UNCHECKED_CAST")
  override fun h(builder: Any?): Any? {
    val list = builder as ArrayList<Element>
    // The stored KClass supplies the runtime element type that Element loses to erasure. A list of
    // 3 gives a 3-slot array, which toArray fills in place.
    val result = java.lang.reflect.Array.newInstance(b.java, list.size) as Array<Element>
    return list.toArray(result)
  }

  @Suppress("UNCHECKED_CAST")
  override fun i(position: Int, builder: Any?, element: Any?) {
    (builder as ArrayList<Any?>).add(position, element)
  }

}

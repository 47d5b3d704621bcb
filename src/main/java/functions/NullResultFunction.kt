/*
 * A two-argument function that ignores both inputs and returns null.
 */
package functions

internal class NullResultFunction : (Any?, Any?) -> Any?{
  override fun invoke(p1: Any?, p2: Any?): Any? {
    return null
  }

  companion object {
    val NULL_INSTANCE = NullResultFunction()
  }
}

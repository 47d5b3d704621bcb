/*
 * Fills in size and iteration for any Kotlin Collection by delegating to its own size and
 * iterator, leaving subclasses only the builder operations.
 */
package serial.collections

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlin.PublishedApi

@OptIn(ExperimentalSerializationApi::class)
@PublishedApi
internal abstract class GenericCollectionSerializer<E, C : Collection<E>, B>(element: KSerializer<E>) : CollectionSerializer<E, C, B>(element) {

    final override fun C.iterator() = iterator()

    final override fun C.size(): Int = size
}

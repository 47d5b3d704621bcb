/*
 * Base serializer for collections: serialize writes each element under its position index inside
 * one structure, and readElement decodes the element at a given index and passes it to
 * insertElement, which places it into the builder.
 */
package serial.collections

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlin.PublishedApi

@OptIn(ExperimentalSerializationApi::class)
@PublishedApi
internal abstract class CollectionSerializer<Element, Collection, Builder>(
    private val elementSerializer: KSerializer<Element>
) : AbstractCollectionSerializer<Element, Collection, Builder>() {

    /**
     * Places one decoded element into the builder; index is that element's position in the encoded
     * structure.
     */
    abstract fun insertElement(index: Int, builder: Builder, element: Element)

    public override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: Builder,
        checkIndex: Boolean,
    ) {
        insertElement(index, builder, decoder.decodeSerializableElement(descriptor, index, elementSerializer, null))
    }

    override fun serialize(encoder: Encoder, value: Collection) {
        val size = value.size()
        val composite = encoder.beginStructure(descriptor)
        val iterator = value.iterator()
        // The loop count comes from size(), so size() and the iterator must agree on how many
        // elements there are.
        for (index in 0 until size)
            composite.encodeSerializableElement(descriptor, index, elementSerializer, iterator.next())
        composite.endStructure(descriptor)
    }
}

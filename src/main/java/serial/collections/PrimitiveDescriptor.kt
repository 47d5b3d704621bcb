/*
 * Describes a single non-nullable, non-inline primitive value identified by serialName and kind.
 * It has no elements and no annotations, so elementsCount is 0 and every per-element lookup fails
 * with an IllegalStateException through error().
 */
package serial.collections

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor

@OptIn(ExperimentalSerializationApi::class)
class PrimitiveDescriptor(override val serialName: String, override val kind: PrimitiveKind) : SerialDescriptor {
    override val isNullable: Boolean
        get() = false

    /**
     * Any name lookup throws instead of returning an unknown-name index, since no element names
     * exist.
     */
    override fun getElementIndex(name: String): Int {
        error("Primitive descriptor does not have elements")
    }

    override val elementsCount: Int
        get() = 0

    override fun getElementName(index: Int): String {
        error("Primitive descriptor does not have elements")
    }

    override fun getElementAnnotations(index: Int): List<Annotation> {
        error("Primitive descriptor does not have elements")
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        error("Primitive descriptor does not have elements")
    }

    override val annotations: List<Annotation>
        get() = emptyList()

    override fun isElementOptional(index: Int): Boolean {
        error("Primitive descriptor does not have elements")
    }

    override val isInline: Boolean
        get() = false

    /**
     * Only the serial name appears, for example "PrimitiveDescriptor(kotlin.Int)".
     */
    override fun toString(): String {
        return "PrimitiveDescriptor($serialName)"
    }
}

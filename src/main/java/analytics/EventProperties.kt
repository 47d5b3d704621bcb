package analytics

class EventProperties internal constructor() {

    /**
     * Insertion-ordered, so properties print in the order they were put.
     */
    val properties: LinkedHashMap<String, Any> = LinkedHashMap()

    // Same map instance as [properties]
    val allProperties: LinkedHashMap<String, Any> = properties

    fun put(value: Any?, key: String) {
        // A null value is stored as the string "null" because the map does not take nulls.
        properties[key] = value ?: "null"
    }

    // The callers' indexed form: props["key"] = value
    operator fun set(key: String, value: Any?) = put(value, key)

    // The key-first form of the older paywalls: param("sku", sku)
    fun param(key: String, value: Any?) = put(value, key)

    override fun equals(other: Any?) = other is EventProperties && other.properties == this.properties
    override fun hashCode() = properties.hashCode()
    override fun toString() = properties.toString()
}

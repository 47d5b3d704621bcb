/*
 * Value key for a cache entry, made of owner, optional name and kind. Equal keys give equal hash
 * codes, so instances work as hash map keys.
 */
package app.cache.keys

import model.Account2
import model.KeyKind

class CacheKey(val owner: Account2, val name: String?, val type:KeyKind) : BaseKey(){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is CacheKey) {
            return owner == other.owner && name == other.name && type == other.type
        }

        return false
    }

    override fun hashCode(): Int {
        var result = owner.hashCode()
        // A null name contributes 0, so keys with null names still hash consistently.
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }
}

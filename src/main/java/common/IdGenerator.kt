package common

import java.util.UUID

/**
 * New ids for documents, rows and files: a random UUID string.
 */
object IdGenerator {
    fun generate(): String = UUID.randomUUID().toString()

    fun newId(): String = generate()

    fun generateId(): String = generate()
}

package ids

import app.ext.randomUuid

/**
 * New ids for documents and their rows: random UUID strings.
 */
object IdGenerator {
    fun generate(): String = randomUuid()

    fun newId(): String = randomUuid()

    fun generateId(): String = randomUuid()
}

fun generateId(): String = randomUuid()

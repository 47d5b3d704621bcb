package app.clock

/**
 * Where the current time comes from; DEFAULT reads the system clock.
 */
fun interface Clocks {
    fun currentTimeMillis(): Long

    companion object {
        @JvmField
        val DEFAULT = Clocks { System.currentTimeMillis() }
    }
}

package signals

/** A signal without payload: emit(Unit) tells its listener that the thing happened. */
fun interface UnitSignal {
    fun emit(value: Unit)
}

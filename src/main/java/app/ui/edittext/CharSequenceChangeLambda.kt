package app.ui.edittext

/**
 * No-op handler that ignores both the text and the deletion flag.
 */
object CharSequenceChangeLambda : (value: CharSequence, wereCharactersDeleted: Boolean) -> Unit{
    override fun invoke(value: CharSequence, wereCharactersDeleted: Boolean) {

    }
}

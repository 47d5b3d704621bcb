/*
 * A text-change callback taking a value and a deletion flag; it does nothing with either.
 */
package app.ui.edittext

object CharSequenceChangeLambda : (CharSequence, Boolean) -> Unit{
    override fun invoke(value: CharSequence, wereCharactersDeleted: Boolean) {

    }
}

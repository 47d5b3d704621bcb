package buttons

import androidx.fragment.app.Fragment

/** "OK" of an error dialog: the dialog closes itself and the screen stays as it is. */
class SecondaryClickListener(private val fragment: Fragment, private val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}

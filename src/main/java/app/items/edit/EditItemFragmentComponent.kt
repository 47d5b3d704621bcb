package app.items.edit

import com.mivotor.invoices.ui.main.more.items.edit.EditItemFragment


/**
 * Entry point of the fragment component that injects EditItemFragment.
 */
interface EditItemFragmentComponent {
    fun inject(editItemFragment: EditItemFragment)
}

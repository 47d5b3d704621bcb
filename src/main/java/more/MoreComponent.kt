package more

import com.mivotor.invoices.ui.main.more.MoreFragment


/**
 * Entry point of the fragment component that injects MoreFragment.
 */
interface MoreComponent {
    fun injectMoreFragment(moreFragment: MoreFragment)
}

package app.fragment.results

import com.mivotor.invoices.data.entities.Item
import com.mivotor.invoices.ui.base.BaseFragment

/**
 * Forwards an edited Item to the fragment, which must implement ItemSelectListener.
 */
class ItemResultCallback(val fragment: BaseFragment) : (String?) -> Unit {
    override fun invoke(resultKey: String?) {
        if (resultKey == "ItemEditor.SET_ITEM") {
            val item = FragmentResults.consumeResult<Item>(fragment, resultKey)
            item?.let {
                (fragment as ItemSelectListener).onItemSelected(item)
            }
        }
    }
}

/*
 * Returns a document item's name for joining into estimate row text.
 */
package app.estimates.ui

import com.mivotor.invoices.data.entities.DocumentItem

object ItemNameSelector : (DocumentItem) -> CharSequence {
    override fun invoke(item: DocumentItem): CharSequence {
        return item.itemName
    }
}

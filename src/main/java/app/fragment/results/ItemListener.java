/*
 * Callbacks for document items: one added, one removed by position, or a quantity changed.
 */
package app.fragment.results;

import com.mivotor.invoices.data.entities.DocumentItem;

public interface ItemListener {

    void onItemAdded(DocumentItem item);

    void onItemRemoved(int position);

    void onItemQuantityChanged(DocumentItem item, int quantity);
}

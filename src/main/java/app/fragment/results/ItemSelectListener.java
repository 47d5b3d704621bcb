/*
 * Callback interface that receives the Item that was selected.
 */
package app.fragment.results;

import com.mivotor.invoices.data.entities.Item;

public interface ItemSelectListener {

    void onItemSelected(Item item);
}

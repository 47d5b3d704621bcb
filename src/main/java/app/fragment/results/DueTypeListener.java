/*
 * Callback interface that receives the DueType that was selected.
 */
package app.fragment.results;

import com.mivotor.invoices.data.entities.DueType;

public interface DueTypeListener {

    void onDueTypeSelected(DueType dueType);
}

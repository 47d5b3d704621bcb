/*
 * Callback interface that receives the LegalEntity that was selected.
 */
package app.fragment.results;

import com.mivotor.invoices.data.entities.LegalEntity;

public interface LegalEntityListener {

    void onLegalEntitySelected(LegalEntity entity);
}

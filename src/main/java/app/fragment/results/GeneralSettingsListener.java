/*
 * Callback interface that receives an updated General settings object.
 */
package app.fragment.results;

import com.mivotor.invoices.data.entities.General;

public interface GeneralSettingsListener {

    void onGeneralSettingsChanged(General general);
}

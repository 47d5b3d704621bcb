/*
 * Saves a single in-app update configuration object and reads it back.
 */
package data.dao;

import com.mivotor.invoices.data.entities.ConfigInAppUpdate;

public interface InAppUpdateConfigStore {
    void saveConfig(ConfigInAppUpdate configInAppUpdate);

    ConfigInAppUpdate getConfig();
}

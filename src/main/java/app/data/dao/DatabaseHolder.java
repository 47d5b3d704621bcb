/*
 * Lets an implementer hand out the DatabaseProvider it holds, through one getter.
 */
package app.data.dao;

import app.provider.DatabaseProvider;

public interface DatabaseHolder {
    public DatabaseProvider getDatabase();
}

package data.dao;

import keys.Key;

/**
 * Implemented by anything that can report its Key.
 */
public interface Keyed {
    Key getKey();
}

package bundling;

import android.os.Bundle;

/**
 * Implementers pair a key with a Bundle form of themselves.
 */
public interface FragmentResult {

    /**
     * @return the key identifying this result.
     */
    public String getKey();

    /**
     * @return this object packed into a {@link Bundle}.
     */
    public Bundle toBundle();
}

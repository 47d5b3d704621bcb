/*
 * Global holders for a network fetcher and a network cache, plus an activeCount counter that
 * release() lowers.
 */
package lottie;

import app.lottie.network.NetworkCache;
import app.lottie.network.NetworkFetcher;

public final class LottieCacheManager {

    public static volatile NetworkFetcher networkFetcher;
    public static volatile NetworkCache fileCache;
    public static int activeCount;

    /**
     * Decrements activeCount but stops at zero: from 1 it becomes 0, and further calls leave it at
     * 0.
     */
    public static void release() {
        int count = activeCount;
        if (count > 0) {
            activeCount = count - 1;
        }
    }
}

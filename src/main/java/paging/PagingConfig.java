/*
 * Paging settings with fixed defaults: page size 15, placeholders enabled, prefetch distance 90,
 * maxSize Integer.MAX_VALUE and initialLoadSize Integer.MIN_VALUE. @JvmField exposes each one as a
 * plain field to Kotlin callers.
 */
package paging;

import kotlin.jvm.JvmField;

public final class PagingConfig {

    @JvmField
    public final int pageSize;

    @JvmField
    public final boolean enablePlaceholders;

    @JvmField
    public final int prefetchDistance;

    @JvmField
    public final int maxSize;

    @JvmField
    public final int initialLoadSize;

    public PagingConfig() {
        pageSize = 15;
        enablePlaceholders = true;
        prefetchDistance = 90;
        maxSize = Integer.MAX_VALUE;
        initialLoadSize = Integer.MIN_VALUE;
    }
}

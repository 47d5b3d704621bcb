/*
 * A RecyclerView pool that can be filled ahead of time with view holders built by
 * ViewHolderPrefetcher in a coroutine scope. prefetch queues a create request. Each built holder
 * comes back through putViewFromCreator, which reports its creation time to the base pool and then
 * adds it. getRecycledView reports misses to the prefetcher. clear cancels the prefetcher's queues
 * and scope before emptying the pool.
 */
package com.synevik.library.utils.recycler_view

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import prefetch.PrefetchViewPool
import prefetch.ViewHolderPrefetcher

class PrefetchRecycledViewPool(
    context: Context,
    coroutineScope: CoroutineScope
) : RecyclerView.RecycledViewPool(), PrefetchViewPool {

    val prefetcher = ViewHolderPrefetcher(
        context,
        coroutineScope,
        ::putViewFromCreator
    )

    override suspend fun prefetch(
        viewType: Int,
        numViewHolders: Int,
        creator: suspend (ViewGroup, Int) -> RecyclerView.ViewHolder
    ) {
        // A zero or negative count throws IllegalArgumentException before anything is launched.
        require(numViewHolders > 0)
        // The call returns without waiting for the request to be submitted.
        prefetcher.scope.launch {
            prefetcher.submitCreateRequest(viewType, numViewHolders, creator)
        }
    }

    override fun clear() {
        prefetcher.createdViews.cancel()
        prefetcher.takenViews.cancel()
        prefetcher.createRequests.cancel()
        prefetcher.pendingCounts.clear()
        prefetcher.requestedCounts.clear()
        prefetcher.scope.cancel()
        super.clear()
    }

    override fun getRecycledView(viewType: Int): RecyclerView.ViewHolder? {
        val viewHolder = super.getRecycledView(viewType)

        // Only a miss is reported, and it runs in a new coroutine, so the caller gets its result
        // at once.
        viewHolder ?: prefetcher.scope.launch { prefetcher.onRecycledViewTaken(viewType) }

        return viewHolder
    }

    override fun putRecycledView(scrap: RecyclerView.ViewHolder) {
        // Raise the scrap limit for this view type to keep more views and avoid blinking.
        val scrapData = getScrapDataForType(scrap.itemViewType)

        scrapData.mMaxScrap = 20

        // Trim views above the limit from the end of the heap.
        while (scrapData.mScrapHeap.size > 20) {
            scrapData.mScrapHeap.removeAt(scrapData.mScrapHeap.size - 1)
        }

        super.putRecycledView(scrap)
    }

    private fun putViewFromCreator(
        viewHolder: RecyclerView.ViewHolder,
        nanoTime: Long,
    ) {
        val viewType = viewHolder.itemViewType

        try {
            // getDeclaredMethod takes its parameter types from these values' classes,
            // java.lang.Integer and java.lang.Long.
            val methodParams = arrayOf<Any>(viewType, nanoTime)
            val declaredMethod = RecyclerView.RecycledViewPool::class.java
                .getDeclaredMethod(
                    "factorInCreateTime",
                    *methodParams
                        .map { it.javaClass }
                        .toTypedArray()
                )
                .apply { isAccessible = true }

            declaredMethod.invoke(this, *methodParams)
        } catch (e: Exception) {
            // Reflection failures are ignored; the view is still added to the pool.
        }
        // This runs whether or not the reflective call succeeded, so every created holder goes
        // through the trimming in putRecycledView.
        putRecycledView(viewHolder)
    }
}

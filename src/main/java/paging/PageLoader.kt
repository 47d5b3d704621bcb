package paging

import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.liveData

/** A pager of the app's paging settings ([config]) over the sources [sourceFactory] makes. */
class PageLoader<T : Any>(val config: PagingConfig, val sourceFactory: () -> PagingSource<Int, T>)

/** The pages of [loader] as LiveData. */
fun <T : Any> liveDataOf(loader: PageLoader<T>): LiveData<PagingData<T>> =
    Pager(
        androidx.paging.PagingConfig(
            pageSize = loader.config.pageSize,
            prefetchDistance = loader.config.prefetchDistance,
            enablePlaceholders = loader.config.enablePlaceholders,
        ),
        pagingSourceFactory = loader.sourceFactory
    ).liveData

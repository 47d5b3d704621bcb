package pagination

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope

/** A page of the paged lists (androidx.paging). */
typealias PageData<T> = PagingData<T>

/** The pages cached in [scope], kept across observers until the scope ends. */
fun <T : Any> LiveData<PagingData<T>>.cacheIn(scope: CoroutineScope): LiveData<PagingData<T>> = cachedIn(scope)

package app.paging

import androidx.paging.PagingConfig

/**
 * The paging settings the app's paged lists share (pages of 15 rows, as paging.PagingConfig).
 */
class GetPagingConfig {
    operator fun invoke(): PagingConfig = PagingConfig(pageSize = 15)
}

package app.tracker

import android.content.Context
import androidx.paging.PagingData
import androidx.paging.map
import app.clients.list.ListItem
import app.clients.search.ClientItemMapper
import com.mivotor.invoices.data.entities.Client
import data.dao.TimeTrackerDao

class ClientsPagingMapper {
    // Holds either the repository or a context, depending on the constructor used
    private val timeTrackerRepository: Any

    constructor(timeTrackerRepository: TimeTrackerDao) {
        this.timeTrackerRepository = timeTrackerRepository
    }

    /**
     * The context goes into the same field, so any reader must check its type before casting.
     */
    constructor(ctx: Context) {
        timeTrackerRepository = ctx
    }

    /** The context given to the second constructor (the client lists' mapper). */
    val context: Context get() = timeTrackerRepository as Context

    /** Wraps each paged client as a list row. */
    operator fun invoke(data: PagingData<Client>): PagingData<ListItem.ClientItem> =
        data.map { ClientItemMapper()(it) }
}

package listing

import androidx.paging.PagingData
import com.mivotor.invoices.data.entities.Item

/** One page of the items list as the list observer hands it on. */
typealias ItemsPage = PagingData<Item>

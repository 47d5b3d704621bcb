/*
 * Switches the invoice list to the period chosen by dateIndex and then refreshes the view model's
 * events. Index 5 pages invoices from the paging factory by currency, and any other index loads
 * invoices for model.rangeFor(dateIndex); both results feed an ObserveInvoicesJob through
 * model.runJob. It then posts the period's message, or, for indices outside 0 to 5, stores a range
 * from dateRangeProvider. Finally it emits loading and visibility events from loadState and a
 * currency toast.
 */
package app.invoices.list

import androidx.lifecycle.map
import app.invoice.flow.InvoicePagingMapper
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.main.invoices.InvoicesEvent2 as InvoicesEvent
import com.mivotor.invoices.ui.main.invoices.InvoicesViewModel
import com.mivotor.invoices.ui.main.invoices.ObserveInvoicesJob
import paging.PageLoader
import paging.PagingConfig
import paging.liveDataOf
import saldo.utils.entities.Currency

suspend fun DateRangeLoader(
    dateIndex: Int,
    model: InvoicesViewModel,
    clientId: Int,
    currency: Currency
) {
  // On this path clientId reaches the data only through InvoicePagingMapper, because newSource
  // takes just the currency.
  if (dateIndex == 5) {
    with(model.invoicePagingFactory) {
      val livePaging = liveDataOf(PageLoader(PagingConfig()) { newSource(currency) })

      val livePagingNew = livePaging.map(InvoicePagingMapper(this, clientId))
      model.runJob {
        ObserveInvoicesJob(
            model = model,
            liveData = livePagingNew
        )
      }
    }
  } else {
    // The pair's first and second values go to load after clientId, in that order.
    val range = model.rangeFor(dateIndex)
    val livePaging = model.invoicesSource.load(
        clientId,
        range.first,
        range.second,
        currency
    )
    model.runJob {
      ObserveInvoicesJob(
          model = model,
          liveData = livePaging
      )
    }
  }

  when (dateIndex) {
    0 -> {
      model.messageLiveData().i(
          InvoicesEvent.ShowMessage(
              model.appContext().getString(R.string.text_today)
          )
      )
    }
    1 -> {
      model.messageLiveData().i(
          InvoicesEvent.ShowMessage(
              model.appContext().getString(R.string.text_this_week)
          )
      )
    }
    2 -> {
      model.messageLiveData().i(
          InvoicesEvent.ShowMessage(
              model.appContext().getString(R.string.text_this_month)
          )
      )
    }
    3 -> {
      model.messageLiveData().i(
          InvoicesEvent.ShowMessage(
              model.appContext().getString(R.string.text_last_7_days)
          )
      )
    }
    4 -> {
      model.messageLiveData().i(
          InvoicesEvent.ShowMessage(
              model.appContext().getString(R.string.text_last_30_days)
          )
      )
    }
    5 -> {
      model.messageLiveData().i(
          InvoicesEvent.ShowMessage(
              model.appContext().getString(R.string.text_all)
          )
      )
    }
    else -> {
      // Indices outside 0 to 5 post no message. The range stored here comes from
      // dateRangeProvider, not from the rangeFor call used for loading.
      val range = model.dateRangeProvider.range()
      model.setDateRange(range.first, range.second)
    }
  }

  // For example, loadState 2 turns loading on and keeps the list hidden. Values other than 1 to 3
  // emit neither event.
  when (model.loadState) {
    1 -> {
      model.loadingLazy.value.i(InvoicesEvent.SetLoading(false))
      model.visibleLazy.value.i(InvoicesEvent.SetVisible(false))
    }
    2 -> {
      model.loadingLazy.value.i(InvoicesEvent.SetLoading(true))
      model.visibleLazy.value.i(InvoicesEvent.SetVisible(false))
    }
    3 -> {
      model.loadingLazy.value.i(InvoicesEvent.SetLoading(false))
      model.visibleLazy.value.i(InvoicesEvent.SetVisible(true))
    }
  }

  // The code is null when selectedCurrency() returns null.
  model.currencyLazy.value.i(
      InvoicesEvent.ShowToast(
          model
              .selectedCurrency()
              ?.code
      )
  )
}

/*
 * Reacts to a search view opening and closing by pushing new UI state into the view model of the
 * fragment it was built with. The listType chosen at construction decides whether the fragment is
 * cast to the clients list or the items list. The two must match, or the cast throws
 * ClassCastException. Opening the search first asks the view model to reload or observe its data,
 * then publishes the search-open values. Closing publishes the matching closed values without
 * reloading anything.
 */
package app.clients.ui;

import android.content.Context;


import com.mivotor.invoices.ui.base.binding.BindingScrolledFragment;
import com.mivotor.invoices.ui.main.more.clients.ClientsListFragment;
import com.mivotor.invoices.ui.main.more.clients.ClientsListViewModel;
import com.mivotor.invoices.ui.main.more.clients.ClientsState;
import com.mivotor.invoices.ui.main.more.items.ItemsListEvent;
import com.mivotor.invoices.ui.main.more.items.ItemsListFragment;
import com.mivotor.invoices.ui.main.more.items.ItemsListViewModel;

import saldo.utils.view.simple_search_view.OnSearchViewListener;

public final class SearchStateListener extends OnSearchViewListener {

    // 0 drives the clients list, any other value the items list
    public final int listType;
    /**
     * Held for the listener's lifetime and cast on every callback, so it must be a
     * ClientsListFragment when listType is 0 and an ItemsListFragment for any other value.
     */
    public final BindingScrolledFragment fragment;

    public SearchStateListener(BindingScrolledFragment bindingScrolledFragment, int i) {
       this.listType = i;
       this.fragment = bindingScrolledFragment;
    }

    @Override
    public final void onSearchViewClosed() {
       switch (this.listType) {
            case 0:
                ClientsListViewModel clientsListViewModel = ((ClientsListFragment) this.fragment).getViewModel();
                clientsListViewModel.getErrorState().setValue(new ClientsState.Progress(2130968670));
                clientsListViewModel.getLoadingState().setValue(new ClientsState.Loading(false));
                // The dimension is read in pixels through the Context held by the view model's
                // context provider and truncated to int by the cast. The provider must already
                // hold a Context when the search closes.
                clientsListViewModel.getScrollState().setValue(new ClientsState.Failed((int) ((Context) clientsListViewModel.getContextProvider().getValue()).getResources().getDimension(2131166208)));
                break;
            default:
                ItemsListViewModel itemsListViewModel = ((ItemsListFragment) this.fragment).getViewModel();
                itemsListViewModel.getMessageLiveData().setValue(new ItemsListEvent.SetLoading(false));
                itemsListViewModel.getEventLiveData().setValue(new ItemsListEvent.ItemsCountChanged(2130968670));
                break;
        }
    }

    @Override
    public final void onSearchViewShown() {
        switch (this.listType) {
            case 0:
                ClientsListViewModel clientsListViewModel = ((ClientsListFragment) this.fragment).getViewModel();
                // The reload is requested before the three state values change. Closing the search
                // later does not undo it.
                clientsListViewModel.reloadClients();
                clientsListViewModel.getErrorState().setValue(new ClientsState.Progress(2130968668));
                clientsListViewModel.getLoadingState().setValue(new ClientsState.Loading(true));
                clientsListViewModel.getScrollState().setValue(new ClientsState.Failed((int) ((Context) clientsListViewModel.getContextProvider().getValue()).getResources().getDimension(2131165319)));
                break;
            default:
                ItemsListViewModel itemsListViewModel = ((ItemsListFragment) this.fragment).getViewModel();
                itemsListViewModel.observeItems();
                itemsListViewModel.getMessageLiveData().setValue(new ItemsListEvent.SetLoading(true));
                itemsListViewModel.getEventLiveData().setValue(new ItemsListEvent.ItemsCountChanged(2130968668));
                break;
        }
    }
}

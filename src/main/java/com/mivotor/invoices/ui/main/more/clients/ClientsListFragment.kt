/*
 * Hosts the paged clients list. It observes the view model's paging data, one-off events and state
 * sources, and passes each one to a binder or renderer run through ui. onViewCreated wires the
 * adapter with click, load-state and swipe handlers before binding the rest of the list. Events
 * scroll the list, leave the screen or open the client editor, and toolbar styling follows whether
 * the list sits at its top.
 */
package com.mivotor.invoices.ui.main.more.clients

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.viewModels
import androidx.paging.PagingData
import androidx.recyclerview.widget.ItemTouchHelper
import app.clients.list.ClientListAdapter
import app.databinding.ClientsListBinding
import app.ext.dpToPx
import app.ext.hideKeyboard
import app.ext.isDarkTheme
import app.ext.observeAll
import app.ext.observeLiveData
import app.ext.resolveThemeResourceId
import com.mivotor.invoices.R
import app.clients.list.ListItem
import com.mivotor.invoices.ui.base.BaseFragment
import app.clients.ui.ClientsAdapterBinder
import app.clients.ui.ClientsListBinder
import app.clients.ui.ClientsListScrollToTop
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ClientsListFragment : Hilt_ClientsListFragment<ClientsListBinding>() {

    @IdRes
    override fun getScrollViewId(): Int = R.id.recyclerView

    /**
     * In dark theme, the at-top flag picks one of two theme colors for the toolbar and the status
     * bar. In light theme, it instead sets toolbar elevation to 0 at the top and 4 dp otherwise.
     */
    override fun onAtTopChanged(atTop: Boolean) {
        ui {
            if (isDarkTheme(requireContext())) {
                val color = resolveThemeResourceId(
                    when (atTop) {
                        true -> 2130968668
                        false -> 2130968670
                    },
                    requireContext()
                )
                // The status bar keeps its color while the search view is open
                if (!searchView.isActive) {
                    setStatusBarColor(color)
                }
                toolbar?.setBackgroundColor(color)
            } else {
                toolbar?.elevation = if (atTop) 0f else dpToPx(4).toFloat()
            }
        }
    }

    val viewModel: ClientsListViewModel by viewModels()

    var pendingPosition: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ClientsListBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = viewModel
        observeLiveData(model.pagingLiveData, ::handleClients)
        observeLiveData(model.eventChannel, ::handleEvents)
        observeAll(model.stateSources, ::updateUI)

        ui {
            val adapter = ClientListAdapter(ClientListAdapter.Config(false))
            adapter.onEditClick = ClientClickHandler(this@ClientsListFragment)
            adapter.addLoadStateListener(ClientsStateObserver(adapter, this, this@ClientsListFragment))
            recyclerView.adapter = adapter
            // A zero change duration makes rows update in place instead of animating each change.
            recyclerView.itemAnimator?.changeDuration = 0

            // The touch helper sends row swipe gestures to ClientSwipeCallback, which gets the
            // adapter, the fragment, the root view and the context.
            ItemTouchHelper(
                ClientSwipeCallback(adapter, this@ClientsListFragment, view, requireContext())
            ).attachToRecyclerView(recyclerView)
        }

        ui(ClientsListBinder(this))
    }

    private fun handleClients(data: PagingData<ListItem>) {
        ui(ClientsAdapterBinder(this, data))
    }

    private fun handleEvents(event: ClientsAction) {
        when (event) {
            is ClientsAction.Add -> {
                // The scroll to the top runs 300 ms later on the main looper, not at once.
                Handler(Looper.getMainLooper()).postDelayed(ClientsListScrollToTop(this), 300)
            }

            is ClientsAction.Refresh -> {
                hideKeyboard(this)
                finishIfLastDestination()
            }

            is ClientsAction.ClientSelected -> {
                val bundle = Bundle()
                // A null client puts a null CLIENT_ID into the bundle. The second extra tells the
                // editor it was opened from the more section.
                bundle.putString("Arguments.CLIENT_ID", event.client?.id)
                bundle.putString("Editor.PLACE_EXTRA", "more")
                navigateTo(R.id.clientEditorFragment, bundle)
            }
        }
    }

    /**
     * Called for each state observed from stateSources, and each call renders the whole UI again
     * from that state.
     */
    private fun updateUI(state: ClientsState) {
        ui(ClientsUiStateRenderer(state, this))
    }
}

/*
 * Shows a searchable list of companies and turns view-model output into list updates, screen
 * changes or fragment results. onViewCreated subscribes to the company list, the navigation events
 * and the combined state sources. It then wires the adapter's click callbacks and a swipe helper
 * onto the recycler view, and finally runs the initial list setup. onResume asks the view model to
 * fetch again. A result from the legal-entity creation screen opens the new company, and changes
 * in scroll position restyle the app bar.
 */
package com.mivotor.invoices.ui.main.more.companies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper

import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.BaseFragment
import com.mivotor.invoices.ui2.legal_entity.create.CreateLegalEntityResult

import bundles.requireArgument
import app.companies.CompanyListAdapter
import app.companies.CompanyListUiSetup as InitCompanyListAction
import app.companies.UpdateCompanyListAction
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SearchViewHolder
import app.ext.dpToPx
import app.ext.hideKeyboard
import app.ext.isDarkTheme
import app.ext.observeAll
import app.ext.observeLiveData
import app.ext.resolveThemeResourceId
import javax.inject.Inject
import com.mivotor.invoices.ui.main.more.companies.CompanyListEvent as Event

@AndroidEntryPoint
class CompanyListFragment : Hilt_CompanyListFragment<SearchViewHolder>() {

    override fun getScrollViewId(): Int = R.id.rvCompanies

    val viewModel: CompanyListViewModel by viewModels<CompanyListViewModel>()

    @Inject
    lateinit var companyListAdapter: CompanyListAdapter

    override val resultListeners: Map<String, (Bundle) -> Unit> = mapOf(
        "CreateLegalEntityResult.REQUEST_KEY" to { args: Bundle ->
            val arg =
                args.requireArgument<CreateLegalEntityResult.Action>("CreateLegalEntityResult.ACTION")
            // Only a Created action leads anywhere; any other action in the result bundle is
            // ignored.
            if (arg is CreateLegalEntityResult.Action.Created) {
                viewModel.openCompany(arg.legalEntity)
            }
        },
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = SearchViewHolder.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new company list is pushed into the binding through UpdateCompanyListAction.
        observeLiveData(viewModel.companiesLiveData) {
            ui(UpdateCompanyListAction(this, it))
        }
        observeLiveData(viewModel.navigationEvents) {
            when (it) {
                is Event.AddCompanyEvent -> {
                    // The keyboard is hidden before finishing, so it does not stay open over the
                    // screen shown next.
                    hideKeyboard()
                    finishIfLastDestination()
                }

                is Event.CancelEvent -> navigateTo(R.id.actionCancel)

                is Event.OpenCompanyEvent -> navigateTo(
                    R.id.actionCompanyEditor,
                    Bundle().apply {
                        // The editor gets only the id, not the whole entity.
                        putString(
                            "Arguments.LEGAL_ENTITY_ID",
                            it.legalEntityId,
                        )
                    },
                )

                is Event.SelectDocumentCompanyEvent -> setFragmentResultValue(
                    "Editor.COMPANY_EXTRA",
                    it.legalEntity,
                    "CompanyEditor.KEY",
                )
            }
        }
        observeAll(viewModel.liveDataSources) { state ->
            ui(CompanyListViewBinder(state, this@CompanyListFragment))
        }

        ui {
            val recyclerView = rvCompanies
            // getBoolean returns false when the key is absent, and the elvis operator covers a
            // null arguments bundle, so the adapter defaults to non-editable.
            companyListAdapter.editable = arguments?.getBoolean("Editor.SELECTABLE_FLAG") ?: false
            // Item and edit clicks both open the company; only a row click selects it for a
            // document.
            companyListAdapter.onItemClick = { viewModel.openCompany(it) }
            companyListAdapter.onEditClick = { viewModel.openCompany(it) }
            companyListAdapter.onRowClick = { viewModel.selectDocumentCompany(it) }
            recyclerView.adapter = companyListAdapter

            // zero one of the item animator's durations
            recyclerView.itemAnimator?.changeDuration = 0L
            val callback =
                SwipeToArchiveCallback(
                    fragment = this@CompanyListFragment,
                    binding = this,
                    context = requireNonNullContext(),
                )
            // Attaching the helper here, after the adapter is set, enables swipe gestures handled
            // by SwipeToArchiveCallback.
            ItemTouchHelper(callback).attachToRecyclerView(recyclerView)
        }

        // This runs after the adapter and swipe setup above, so the initial setup sees a fully
        // wired list.
        ui(InitCompanyListAction(fragment = this))
    }

    override fun onResume() {
        super.onResume()
        // The list is fetched again on every resume, including on return from the editor this
        // screen opens.
        viewModel.fetchCompanies()
    }

    override fun onAtTopChanged(atTop: Boolean) = ui {
        if (isDarkTheme(requireNonNullContext())) {
            // In a dark theme, colour stands in for shadow: floating background at the top, soft
            // accent once scrolled.
            val color = resolveThemeResourceId(
                when (atTop) {
                    true -> R.attr.colorBackgroundFloating
                    false -> R.attr.colorAccentSoft
                },
                requireNonNullContext(),
            )
            // The status bar is tinted only when the search view is not nested.
            if (!searchView.isNested) setStatusBarColor(color)
            appBar?.setBackgroundColor(color)
        } else {
            // In a light theme, the app bar is flat at the top and gets a 4 dp elevation once the
            // list has scrolled.
            appBar?.elevation = if (atTop) 0f else 4.dpToPx.toFloat()
        }
    }
}

/*
 * Shows the Stripe migration screen, driven by a Hilt-provided view model. Once the view exists,
 * it applies an initial StripeViewBinder, then observes the view model's state list and event
 * stream. Loading and buttons states become binding actions. A content state rebuilds the injected
 * adapter's list of headers, the Stripe account and legal entities. Events either navigate, pop
 * the back stack, open support chats or run binding actions.
 */
package com.mivotor.invoices.ui2.important_update.stripe_migration

import androidx.navigation.fragment.findNavController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.mivotor.invoices.R
import com.mivotor.invoices.ui2.important_update.stripe_migration.MigrationEvent as Event
import com.mivotor.invoices.ui2.important_update.stripe_migration.MigrationViewState as ViewState
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.data.entities.stripe_migration.AccountStripeData
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.StripeMigrationBinding
import app.ext.resolveThemeResourceId
import app.invoices.legalentity.LegalEntityAdapter
import app.invoices.legalentity.StripeViewBinder
import app.invoices.legalentity.ViewActionHandler
import app.invoices.legalentity.ViewBindingAction
import app.billing.SupportChatManager
import app.ext.observeLiveData
import app.viewmodel.observeLiveDataList
import javax.inject.Inject

@AndroidEntryPoint
class LegalEntityStripeMigrationFragment : Hilt_LegalEntityStripeMigrationFragment<StripeMigrationBinding>() {

    @Inject lateinit var stripeSuggestionsAdapter: LegalEntityAdapter

    /**
     * viewModels() creates the view model lazily on first access and scopes it to this fragment,
     * so it survives configuration changes.
     */
    val viewModel: LegalEntityStripeMigrationViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        StripeMigrationBinding.inflate(inflater).also(attachViews).root

    override fun getThemeStatusBarColor() = resolveThemeResourceId(2130969083, requireNonNullContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withViews(StripeViewBinder(this, 0))
        observeLiveDataList(viewModel.states, ::updateUI)
        observeLiveData(viewModel.events, ::handleEvent)
        // The adapter is attached once here, and every later content state submits a new list into
        // it.
        withViews { val binding = this
            binding.suggestions.adapter = stripeSuggestionsAdapter
        }
    }

    /**
     * A ButtonsState is bound with BindContentState. Null and unmatched states change nothing.
     */
    private fun updateUI(state: ViewState?) {
        when (state) {
            is ViewState.LoadingState -> withViews(BindLoadingState(state))
            is ViewState.ButtonsState -> withViews(BindContentState(state))
            is ViewState.ContentState -> {
                val stripe: AccountStripeData = state.stripe
                val legalEntities: List<LegalEntity> = state.suggestedLegalEntities
                val otherEntities: List<LegalEntity> = state.otherLegalEntities
                val selectedEntityId: String? = state.selectedLegalEntityId

                // Order is header, Stripe account, then each non-empty group under its own header.
                // With two suggested entities and no others, the list has five items: header,
                // account, header and two entities.
                val list = buildList {
                    add(LegalEntityAdapter.ListItem.HeaderItem(2132018539))
                    add(LegalEntityAdapter.ListItem.StripeAccountItem(stripe))

                    // list legal entities items
                    val hasSuggestions = legalEntities.isNotEmpty()
                    if (hasSuggestions) {
                        add(LegalEntityAdapter.ListItem.HeaderItem(2132018565))
                        // An entity is marked selected when its id equals the state's selected id.
                        addAll(legalEntities.map { entity ->
                            LegalEntityAdapter.ListItem.LegalEntityItem(entity, selected = entity.id == selectedEntityId)
                        })
                    }

                    // list legal entities items
                    if (otherEntities.isNotEmpty()) {
                        // Other entities use the same selection rule, so the selected id is marked
                        // in whichever group holds it.
                        add(LegalEntityAdapter.ListItem.HeaderItem(2132018203))
                        addAll(otherEntities.map { entity ->
                            LegalEntityAdapter.ListItem.LegalEntityItem(entity, selected = entity.id == selectedEntityId)
                        })
                    }
                }

                // The differ compares the new list with the one shown before and updates only the
                // rows that changed. The null argument means no callback runs after the commit.
                stripeSuggestionsAdapter.differ.submitList(list, null)
            }
            else -> {}
        }
    }

    /**
     * Each event leads to exactly one action, and a null event does nothing.
     */
    private fun handleEvent(event: Event?) {
        when (event) {
            is Event.Success -> navigateTo(R.id.reviews)
            is Event.Retry -> findNavController().popBackStack()
            is Event.Dismiss -> SupportChatManager.openChats()
            is Event.Cancel -> withViews(ViewActionHandler(this, 0))
            is Event.Failure -> withViews(ViewBindingAction(this, event))
            else -> {}
        }
    }
}

/*
 * Runs a time-tracking screen, passing clicks and picked items to TimeTrackerViewModel and drawing
 * every state it emits with TimeTrackerUiRenderer. One-off actions from the view model become
 * navigation, confirmation dialogs or a published result. Buttons are routed by the ClickActions
 * value in their tag, so the click listeners and whatever sets those tags must agree. Dialog
 * button listeners are small classes that call back into the view model, and an item picked in the
 * item editor comes back through the fragment-result listener registered in onViewCreated.
 */
package com.mivotor.invoices.ui.main.time_tracker

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mivotor.invoices.BuildConfig
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Item
import app.ext.observeAll
import app.ext.observeLiveData
import app.fragment.results.FragmentResults
import app.fragment.results.ItemResultCallback
import app.ui.bindings.TimeTrackerBindingLambda
import app.fragment.results.ItemSelectListener as ItemSelectionListener
import com.mivotor.invoices.ui.base.BaseFragment.Companion.finishIfLastDestination
import com.mivotor.invoices.ui.main.time_tracker.TimeTrackerAction as Event
import com.mivotor.invoices.ui.main.time_tracker.TimeTrackerState2 as ViewState
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentTimeTrackerBinding

@AndroidEntryPoint
class TimeTrackerFragment :
    Hilt_TimeTrackerFragment<FragmentTimeTrackerBinding>(),
    ItemSelectionListener {

    /**
     * Scoped to this fragment by viewModels(), so every listener, dialog callback and observer
     * below talks to the same instance.
     */
    val viewModel: TimeTrackerViewModel by viewModels()

    /**
     * The new binding is passed to attachViews before its root view is returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentTimeTrackerBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pairs with the AddItem navigation, which sets ItemEditor.RETURN_ITEM; a result sent
        // under this key goes to ItemResultCallback, which holds this fragment as its
        // item-selection listener.
        FragmentResults.listenForResult(this, "ItemEditor.KEY", ItemResultCallback(this))

        // Actions are one-off events handled once each by handleEvent, while every emitted state
        // is drawn in full by updateUI.
        observeLiveData(viewModel.actions, ::handleEvent)

        observeAll(viewModel.uiStates, ::updateUI)

        withBinding {
            // The listeners act on the buttons' tags: the action button starts, pauses or resumes
            // (the view model decides from its state), the secondary button makes the invoice.
            actionButton.tag = ClickActions.TRACK
            // The action button starts out tagged TRACK; every tag its listener knows leads to the
            // same view model call.
            secondaryButton.tag = ClickActions.EXPORT
            actionButton.setOnClickListener(actionButtonClickListener)
            btnAddItem.setOnClickListener(addItemClickListener)
            // Discards at once, without the confirmation dialog that the Discard event shows, then
            // closes the screen if it is the last destination.
            deleteButton.setOnClickListener {
                viewModel.onDiscardClicked()
                finishIfLastDestination()
            }
            secondaryButton.setOnClickListener(primaryAndSecondaryButtonClickListener)
        }
        // Back, add item, keep the time, discard (asks first) and save.
        withBinding(TimeTrackerBindingLambda(this, 2))
    }

    /**
     * Every action type is matched here; the dialogs only report the user's answer back to the
     * view model through the listener classes below.
     */
    private fun handleEvent(event: Event) {
        when (event) {
            is Event.AddItem -> {
                val params = Bundle().apply {
                    putBoolean("ItemEditor.RETURN_ITEM", true)
                }
                navigateTo(R.id.action_time_tracker_to_item, params)
            }

            is Event.PlayPause -> {
                MaterialAlertDialogBuilder(requireNonNullContext(), R.style.AlertDialogTheme)
                    .setMessage(R.string.time_tracker_play_pause_confirmation)
                    .setNegativeButton(
                        2132017987,
                        PlayPauseCancelListener()
                    )
                    .setPositiveButton(
                        R.string.yes,
                        PlayPauseConfirmListener()
                    )
                    .show()
            }

            is Event.Save -> {
                // Navigate to Edit Invoice
                val params = bundleOf("place" to "plus")
                // Single-top stops a second editor copy from stacking, and popping up to
                // mainFragment (not inclusive) clears this tracker from the back stack, so Back
                // from the editor returns to the main screen.
                val options = NavOptions.Builder()
                    .setLaunchSingleTop(true)
                    .setPopUpTo(R.id.mainFragment, false)
                    .build()
                // Calling navigate with an action the current destination lacks throws
                // IllegalArgumentException, for example after a quick second tap has already left
                // this screen.
                val navController = findNavController()
                // Only navigate when the current destination offers this action
                if (navController.currentDestination?.getAction(R.id.action_timeTracker_to_editInvoice) != null) {
                    navController.navigate(
                        R.id.action_timeTracker_to_editInvoice,
                        params,
                        options
                    )
                }
            }

            is Event.Back -> findNavController().navigateUp()

            is Event.Discard -> {
                MaterialAlertDialogBuilder(requireNonNullContext(), R.style.AlertDialogTheme)
                    .setMessage(R.string.time_tracker_discard_confirmation)
                    .setNegativeButton(R.string.Cancel, DiscardCancelListener())
                    .setPositiveButton(
                        R.string.discard,
                        DiscardConfirmListener()
                    )
                    .show()
            }

            is Event.OpenInvoice -> {
                // Sends the invoice id to whoever listens for TimeTrackerResult instead of
                // navigating here.
                publishResult(TimeTrackerResult(TimeTrackerResult.Action.OpenInvoiceResult(event.invoiceId)))
            }

            is Event.ShowInvalidTracker -> {
                // The OK button has no listener, so it only closes the dialog.
                MaterialAlertDialogBuilder(requireNonNullContext(), R.style.AlertDialogTheme)
                    .setMessage(R.string.time_tracker_too_short)
                    .setPositiveButton(R.string.ok, null)
                    .show()
            }
        }
    }

    /**
     * Each state is drawn whole, so the renderer has to set every view it touches on every call.
     */
    private fun updateUI(state: ViewState) {
        withBinding(
            TimeTrackerUiRenderer(state)
        )
    }

    /**
     * A new listener is built on each read of this property, and clicks from views that are not
     * AppCompatImageButton are ignored. With the EXPORT tag set in onViewCreated, a click calls
     * onSaveClicked.
     */
    private val primaryAndSecondaryButtonClickListener: View.OnClickListener
        get() = View.OnClickListener {
            if (it !is AppCompatImageButton) return@OnClickListener

            when (it.tag) {
                ClickActions.TRACK -> {
                    viewModel.start()
                }

                ClickActions.EXPORT -> {
                    viewModel.onSaveClicked()
                }

                ClickActions.VIEW -> {
                    viewModel.viewInvoice()
                }

                else -> {}
            }
        }

    /**
     * Only MaterialButton clicks with one of the five known tags reach the view model, and all of
     * them call onActionButtonClicked; any other tag does nothing.
     */
    private val actionButtonClickListener: View.OnClickListener
        get() = View.OnClickListener {
            if (it !is MaterialButton) return@OnClickListener

            when (it.tag) {
                ClickActions.TRACK -> {
                    viewModel.onActionButtonClicked()
                }

                ClickActions.ASSIGN -> {
                    viewModel.onActionButtonClicked()
                }

                ClickActions.PAUSE -> {
                    viewModel.onActionButtonClicked()
                }

                ClickActions.COMPLETE -> {
                    viewModel.onActionButtonClicked()
                }

                ClickActions.RESUME -> {
                    viewModel.onActionButtonClicked()
                }

                else -> {}
            }
        }

    /**
     * Only asks the view model; the navigation comes back as an AddItem action.
     */
    private val addItemClickListener: View.OnClickListener
        get() = View.OnClickListener {
            viewModel.onAddItemClicked()
        }

    private class DiscardCancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            // The dialog closes on its own; nothing else to do.
        }
    }

    /**
     * Inner so it can reach viewModel and the fragment; it discards, closes the screen if it is
     * the last destination, and logs only in debug builds.
     */
    private inner class DiscardConfirmListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            viewModel.onDiscardClicked()
            finishIfLastDestination()

            if (BuildConfig.DEBUG)
                viewModel.logEvent("Time tracker discard confirm")
        }
    }

    /**
     * Cancelling leaves the tracker as it is; only debug builds record it.
     */
    private inner class PlayPauseCancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            if (BuildConfig.DEBUG)
                viewModel.logEvent("Time tracker play pause cancel")
        }
    }

    /**
     * Confirming restarts tracking with the same start() call used by the TRACK tag on the
     * secondary button.
     */
    private inner class PlayPauseConfirmListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            viewModel.start()

            if (BuildConfig.DEBUG)
                viewModel.logEvent("Time tracker play pause confirm")
        }
    }


    /**
     * Called for an item returned from the item editor; the view model adds it to the tracked
     * data.
     */
    override fun onItemSelected(item: Item) {
        viewModel.itemSelected(item)
    }
}

/*
 * Handles a swipe on a company row: it removes the company from the displayed list at once and
 * shows a snackbar naming it, with an undo action. If the snackbar closes any way other than
 * through that action, the view model launches a PreviewSendAction built from itself and the
 * company. The undo listener receives the fragment, the entity, its former position and the
 * binding.
 */
package com.mivotor.invoices.ui.main.more.companies

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import companies.PreviewSendAction
import app.companies.CompanyDeleteClickListener as UndoArchiveListener
import app.databinding.SearchViewHolder
import app.swipe.SwipeActionCallback
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.LegalEntity

class SwipeToArchiveCallback(
    private val fragment: CompanyListFragment,
    private val binding: SearchViewHolder,
    context: Context
) : SwipeActionCallback(context) {

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        thresholdReached = false
        val position = viewHolder.absoluteAdapterPosition
        val listAdapter = fragment.companyListAdapter
        // The swiped row's adapter position indexes the differ's current list to find the entity.
        val legalEntity = listAdapter.differ.currentList[position]
        listAdapter.items.add(legalEntity)
        // A new ArrayList is needed because AsyncListDiffer ignores a resubmitted identical list
        // instance. The null argument means no commit callback.
        val newList = ArrayList(listAdapter.differ.currentList).apply { remove(legalEntity) }
        listAdapter.differ.submitList(newList, null)

        Snackbar.make(
            binding.rvCompanies, fragment.getString(
                R.string.ds_archived,
                legalEntity.legalName
            ), Snackbar.LENGTH_LONG
        ).addCallback(
            object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    // Pressing undo dismisses the snackbar with DISMISS_EVENT_ACTION. A timeout, a
                    // swipe-away or replacement by another snackbar all take the launch path.
                    if (event != BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION) {
                        fragment.viewModel.let { it.launch(PreviewSendAction(it, legalEntity)) }
                    }
                }
            }
        ).setAction(
            R.string.form_drop_down_undo, UndoArchiveListener(
                fragment,
                legalEntity,
                position,
                binding
            )
        ).show()
    }
}

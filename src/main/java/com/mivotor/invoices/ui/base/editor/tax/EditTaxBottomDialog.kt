/*
 * Bottom dialog for editing a tax. It reads a tax, its type and an included flag from arguments
 * and passes them to EditTaxViewModel.setCurrent. It then renders each state through
 * TaxEditRenderer and applies TaxUiConfigurator to the views. Created and Updated events become
 * results under different keys, and AlreNexEvent.ActionClicked toggles the type list in the view
 * model. Observers are registered before setCurrent is called.
 */
package com.mivotor.invoices.ui.base.editor.tax

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.data.entities.TaxType
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.TaxEditBinding
import app.ext.dpToPx
import app.ext.observeAll
import app.ext.observeLiveData
import alrenex.TaxUiConfigurator
import com.mivotor.invoices.ui.base.editor.tax.PaymentsEvent as Event
import com.mivotor.invoices.ui.base.editor.tax.ShowSavedAction as ViewState
import com.mivotor.invoices.ui.base.editor.tax.TaxEditRenderer as UpdateUIBlock

@AndroidEntryPoint
class EditTaxBottomDialog : Hilt_EditTaxBottomDialog<TaxEditBinding>() {

	val viewModel: EditTaxViewModel by viewModels()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = TaxEditBinding.inflate(inflater).also(attachViews).root

	override fun onStart() {
		super.onStart()
		// Because this runs in onStart, the peek height is applied again each time the dialog
		// starts.
		setPeekHeight(defaultRate)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		observeAll(viewModel.state, this::updateUI)
		observeLiveData(viewModel.events, this::handleEvent)
		observeLiveData(viewModel.eventLiveData) { if (it is AlreNexEvent.ActionClicked) viewModel.toggleTypesList(it.visible) }

		val tax = arguments?.getParcelable<Tax>("Editor.TAX_EXTRA")
		// An absent or null extra casts to null, but a non-null value of another type would throw
		// ClassCastException.
		val type = arguments?.getSerializable("Editor.TAX_TYPE_EXTRA") as TaxType?
		val included = arguments?.getBoolean("Editor.TAX_INCLUDED_EXTRA")
		// Missing arguments fall back to ON_TOTAL and included = true, while a missing tax stays
		// null. For example, with no extras the call is setCurrent(null, ON_TOTAL, true).
		viewModel.setCurrent(tax, type ?: TaxType.ON_TOTAL, included ?: true)
		ui(TaxUiConfigurator(this))
	}

	private fun updateUI(item: ViewState) = ui(UpdateUIBlock(item, this))

	private fun handleEvent(event: Event) {
		if (event is Event.Created)
			// A save answers under "Editor.KEY", while a load answers under "AlreNex.KEY"; each
			// Triple carries tax, type and included in that order.
			setResultValue("Editor.TAX_EXTRA", Triple(event.tax, event.taxType, event.changed), "Editor.KEY")
		else if (event is Event.Updated)
			setResultValue("AlreNex.TAX_EXTRA", Triple(event.tax, event.taxType, event.changed), "AlreNex.KEY")
	}

	/**
	 * Because it is lazy, 164 dp is converted to pixels once, on the first onStart, and the result
	 * is reused after that.
	 */
	val defaultRate by lazy { 164.dpToPx }
}

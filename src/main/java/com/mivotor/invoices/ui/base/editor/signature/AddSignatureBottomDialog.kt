/*
 * Bottom dialog offering two signature choices. Clicking either text view hands its own action
 * string to setResultKeys under the shared "SignatureEditor.KEY" key, which tells the caller
 * whether to add a signature or choose one from the library.
 */
package com.mivotor.invoices.ui.base.editor.signature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.TwoTextBinding
import app.ext.setOnSafeClick

@AndroidEntryPoint
class AddSignatureBottomDialog : Hilt_AddSignatureBottomDialog<TwoTextBinding>() {

	/**
	 * The binding is inflated without the container and passed to attachViews before its root is
	 * returned, so the ui block below can reach both text views.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = TwoTextBinding.inflate(inflater).also(attachViews).root

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		ui {
			firstTextView.setOnSafeClick { 
				setResultKeys("SignatureEditor.SIGNATURE_ADD_ACTION", "SignatureEditor.KEY")
			}
			secondTextView.setOnSafeClick { 
				setResultKeys("SignatureEditor.SIGNATURE_CHOOSE_FROM_LIBRARY_ACTION", "SignatureEditor.KEY")
			}
		}
	}
}

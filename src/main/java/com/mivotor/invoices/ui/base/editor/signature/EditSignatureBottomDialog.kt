/*
 * Bottom dialog with three signature actions: edit, choose from library and delete. Each click
 * hands its own action string to setResultKeys under "SignatureEditor.KEY". The library action
 * string matches the one the add dialog sends, so one listener on that key can serve both dialogs.
 */
package com.mivotor.invoices.ui.base.editor.signature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.HeaderThreeTextBinding
import app.ext.setOnSafeClick

@AndroidEntryPoint
class EditSignatureBottomDialog : Hilt_EditSignatureBottomDialog<HeaderThreeTextBinding>() {

	/**
	 * The binding is handed to attachViews first so later ui blocks can reach firstText,
	 * secondText and thirdText.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = HeaderThreeTextBinding.inflate(inflater).also(attachViews).root

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		ui {
			firstText.setOnSafeClick { 
				setResultKeys("SignatureEditor.SIGNATURE_EDIT_ACTION", "SignatureEditor.KEY")
			}
			secondText.setOnSafeClick { 
				setResultKeys("SignatureEditor.SIGNATURE_CHOOSE_FROM_LIBRARY_ACTION", "SignatureEditor.KEY")
			}
			// Delete is reported like any other action under the same key, and this dialog asks
			// for no confirmation.
			thirdText.setOnSafeClick { 
				setResultKeys("SignatureEditor.SIGNATURE_DELETE_ACTION", "SignatureEditor.KEY")
			}
		}
	}
}

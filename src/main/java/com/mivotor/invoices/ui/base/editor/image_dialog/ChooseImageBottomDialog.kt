/*
 * Builds the image-choice dialog's view by inflating ChooseImageBinding and passing it to
 * DialogBindingAttacher, then, once the view exists, passes a ChooseImageAttacher for this dialog
 * to withBinding.
 */
package com.mivotor.invoices.ui.base.editor.image_dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ChooseImageBinding
import dialog.DialogBindingAttacher
import imagechooser.ImageChooserBinder as ChooseImageAttacher

@AndroidEntryPoint
class ChooseImageBottomDialog : Hilt_ChooseImageBottomDialog<ChooseImageBinding>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ChooseImageBinding.inflate(inflater).also(DialogBindingAttacher(this, 1)).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only after super.onViewCreated, so the base class's own view setup comes first.
        withBinding(ChooseImageAttacher(this@ChooseImageBottomDialog))
    }
}

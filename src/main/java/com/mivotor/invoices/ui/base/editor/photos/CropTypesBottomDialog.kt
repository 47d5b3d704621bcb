/*
 * A bottom dialog that inflates the crop-type layout and announces itself through post. On a fresh
 * start it posts CropTypeChosen, built from the crop type and flag in its arguments. It posts
 * CropTypesReady on every view creation, including after a restore.
 */
package com.mivotor.invoices.ui.base.editor.photos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import attach.DialogViewAttacher
import com.mivotor.invoices.ui.base.binding.BindingBaseBottomDialog
import com.mivotor.invoices.ui.main.CropType
import dagger.hilt.android.AndroidEntryPoint
import databinding.BottomDialogEditCropBinding
import editor.CropTypeChosen
import editor.CropTypesReady

@AndroidEntryPoint
class CropTypesBottomDialog : BindingBaseBottomDialog<BottomDialogEditCropBinding>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = BottomDialogEditCropBinding.inflate(inflater).also(DialogViewAttacher(this)).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The initial choice is posted only on a fresh start, so a restored dialog keeps its
        // current selection instead of resetting to the argument value.
        if (savedInstanceState == null) {
            // The cast is non-nullable, so the arguments must carry a CropType under this key.
            val cropType = arguments?.getSerializable("Editor.CROP_TYPE_EXTRA") as CropType
            // A missing flag counts as false.
            val flagged = arguments?.getBoolean("Editor.SHOW_FLAG_EXTRA") ?: false

            post(CropTypeChosen(cropType, flagged))
        }

        post(CropTypesReady(this))
    }
}

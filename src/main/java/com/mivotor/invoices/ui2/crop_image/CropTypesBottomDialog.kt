package com.mivotor.invoices.ui2.crop_image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.compose.dialog.NavControllerProvider
import com.mivotor.invoices.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FourTextAltBinding
import app.fragment.results.CropType
import app.fragment.results.CropType.Circle
import app.fragment.results.CropType.Free
import app.fragment.results.CropType.Original
import app.fragment.results.CropType.Square

/**
 * Bottom sheet with four crop type choices that reports the pick to the crop screen's shared view
 * model.
 */
@AndroidEntryPoint
internal class CropTypesBottomDialog : Hilt_CropTypesBottomDialog<FourTextAltBinding>() {

    /**
     * Must use the same graph id as CropImageFragment; another scope would create a separate view
     * model, and the crop screen would never see the selection.
     */
    val viewModel: CropImageViewModel by hiltNavGraphViewModels(R.id.container_navigation)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FourTextAltBinding.inflate(inflater).also(attachViews).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            firstTextView.setOnClickListener {
                selectType(type = Free)
            }
            secondTextView.setOnClickListener {
                selectType(type = Square)
            }
            thirdTextView.setOnClickListener {
                selectType(type = Circle)
            }
            fourthTextView.setOnClickListener {
                selectType(type = Original)
            }
        }
    }

    /**
     * Sends the event before dismissing, so the selection is published while this sheet is still
     * attached.
     * The sheet leaves the back stack at once: the crop screen's result can come back before a
     * dismissal is carried out, and its pop must close the crop screen, not this sheet.
     */
    private fun selectType(type: CropType) {
        viewModel.selectCropType(cropType = type)
        NavControllerProvider.findNavController(this).popBackStack()
    }
}

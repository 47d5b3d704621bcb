/*
 * A fragment that loads an image into a CropImageView and changes how it can be cropped through
 * the PhotoEditCallback contract. onViewCreated reads the image URI and image type from the
 * arguments. It starts an asynchronous image load, applies PhotoEditSetup, and registers a
 * CropResultListener for results under "CropTypeEditor.KEY". setCropType keeps the current mode in
 * cropType and reconfigures the crop view only when that mode changes.
 */
package com.mivotor.invoices.ui.base.editor.photos

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import attach.ViewBindingAttacher
import com.theartofdev.edmodo.cropper.CropImageView
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.main.CropType
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentPhotoEditorBinding
import db.ImageTypes
import editor.PhotoEditSetup
import photoedit.CropResultListener
import app.fragment.results.FragmentResults
import photoedit.PhotoEditCallback

@AndroidEntryPoint
class PhotoEditFragment : BindingBaseFragment<FragmentPhotoEditorBinding>(), PhotoEditCallback {

    var imageType : ImageTypes.ImageType? = null
    /**
     * Starts as Original, so a first setCropType(Original) changes nothing in the view.
     */
    private var cropType : CropType = CropType.Original

    override fun setCropType(type: CropType) {
        // Skipping an unchanged type avoids reapplying the same shape and ratio to the view.
        if(this.cropType == type) return
        this.cropType = type

        ui {
            cropView.run {
                // Free allows any rectangle. Square locks a rectangle to a fixed ratio. Circle
                // uses an oval with a fixed ratio. Original only calls c(false) and leaves shape
                // and ratio as they were.
                when(cropType){
                    CropType.Original -> {
                        c(false)
                    }
                    CropType.Free -> {
                        setCropShape(CropImageView.CropShape.RECTANGLE)
                        setFixedAspectRatio(false)
                        c(true)
                    }
                    CropType.Square -> {
                        setCropShape(CropImageView.CropShape.RECTANGLE)
                        setFixedAspectRatio(true)
                        c(true)
                    }
                    CropType.Circle -> {
                        setCropShape(CropImageView.CropShape.OVAL)
                        setFixedAspectRatio(true)
                        c(true)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentPhotoEditorBinding.inflate(inflater).also(ViewBindingAttacher(this)).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = arguments

        val uri = args?.getParcelable<Uri>("Editor.URI_EXTRA")
        args?.getString("Editor.PLACE_EXTRA")

        // Safe calls skip the load when the binding is not available.
        binding?.cropView?.setImageUriAsync(uri)

        // The cast is nullable, so a missing argument leaves imageType null.
        imageType = args?.getSerializable("Editor.IMAGE_TYPE") as ImageTypes.ImageType?

        ui(PhotoEditSetup(this))

        FragmentResults.listen(this, "CropTypeEditor.KEY", CropResultListener(this))
    }

    override fun release() {
        inject(this)
    }
}
